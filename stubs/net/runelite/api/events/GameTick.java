/*
 * Stand-in for the client's API, not the client: posted once every game tick.
 */
package net.runelite.api.events;

public class GameTick
{
}
