/*
 * Stand-in for the client's API, not the client.
 */
package net.unethicalite.api.entities;

import net.runelite.api.TileItem;
import net.unethicalite.client.Static;

public class TileItems
{
	public static TileItem getNearest(String... names)
	{
		return Players.nearest(Static.getClient().getTileItems(), item -> item.hasName(names));
	}
}
