/*
 * Stand-in for the client, not the client.
 */
package net.runelite.client.ui.overlay;

public enum OverlayPosition
{
	BOTTOM_LEFT
}
