/*
 * Stand-in for the client, not the client: an overlay that draws its panel, which it empties after each frame.
 */
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;

import lombok.Setter;

import net.runelite.client.ui.overlay.components.PanelComponent;

public class OverlayPanel
{
	protected final PanelComponent panelComponent = new PanelComponent();
	@Setter
	private OverlayPosition position;

	public Dimension render(Graphics2D graphics)
	{
		Dimension size = panelComponent.render(graphics);
		panelComponent.getChildren().clear();
		return size;
	}
}
