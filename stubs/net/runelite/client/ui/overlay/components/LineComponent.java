/*
 * Stand-in for the client, not the client: a line with a text on the left and one on the right.
 */
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Graphics2D;

import lombok.Builder;

@Builder
public class LineComponent implements LayoutableRenderableEntity
{
	private final String left;
	private final String right;

	@Override
	public void render(Graphics2D graphics, int x, int baseline, int width)
	{
		graphics.setColor(Color.WHITE);
		if (left != null)
		{
			graphics.drawString(left, x, baseline);
		}
		if (right != null)
		{
			graphics.drawString(right, x + width - graphics.getFontMetrics().stringWidth(right), baseline);
		}
	}
}
