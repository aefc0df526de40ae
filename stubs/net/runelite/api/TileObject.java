/*
 * Stand-in for the client's API, not the client: an object on a tile of the stand-in world.
 */
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class TileObject extends Interactable
{
	public TileObject(int id, String name, WorldPoint worldLocation, String... actions)
	{
		super(id, name, worldLocation, actions);
	}
}
