/*
 * Stand-in for the client, not the client: one line of a panel.
 */
package net.runelite.client.ui.overlay.components;

import java.awt.Graphics2D;

public interface LayoutableRenderableEntity
{
	void render(Graphics2D graphics, int x, int baseline, int width);
}
