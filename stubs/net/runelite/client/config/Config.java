/*
 * Stand-in for the client, not the client: a plug-in's settings interface.
 */
package net.runelite.client.config;

public interface Config
{
}
