/*
 * Stand-in for the client's API, not the client: an item lying on the ground of the stand-in world.
 */
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class TileItem extends Interactable
{
	public TileItem(int id, String name, WorldPoint worldLocation, String... actions)
	{
		super(id, name, worldLocation, actions);
	}
}
