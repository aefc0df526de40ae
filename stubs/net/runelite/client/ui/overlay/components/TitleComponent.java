/*
 * Stand-in for the client, not the client: a centred, coloured title line.
 */
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Graphics2D;

import lombok.Builder;

@Builder
public class TitleComponent implements LayoutableRenderableEntity
{
	private final String text;
	private final Color color;

	@Override
	public void render(Graphics2D graphics, int x, int baseline, int width)
	{
		if (text != null)
		{
			graphics.setColor(color);
			graphics.drawString(text, x + (width - graphics.getFontMetrics().stringWidth(text)) / 2, baseline);
		}
	}
}
