/*
 * Stand-in for the client, not the client: draws its children one line each inside its border.
 */
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Setter
public class PanelComponent
{
	private static final Color BACKGROUND = new Color(70, 61, 50, 156);

	@Getter
	private final List<LayoutableRenderableEntity> children = new ArrayList<>();
	/**
	 * This is zero here; the client's default border is four pixels on each side.
	 */
	private Rectangle border = new Rectangle();
	private Dimension preferredSize = new Dimension(129, 0);

	public Dimension render(Graphics2D graphics)
	{
		FontMetrics metrics = graphics.getFontMetrics();
		Dimension size = new Dimension(preferredSize.width,
				Math.max(preferredSize.height, border.y + border.height + children.size() * metrics.getHeight()));
		graphics.setColor(BACKGROUND);
		graphics.fillRect(0, 0, size.width, size.height);
		for (int i = 0; i < children.size(); i++)
		{
			children.get(i).render(graphics, border.x, border.y + i * metrics.getHeight() + metrics.getAscent(),
					size.width - border.x - border.width);
		}
		return size;
	}
}
