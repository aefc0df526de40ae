/*
 * Stand-in for the client's API, not the client: a non-player character of the stand-in world.
 */
package net.runelite.api;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.coords.WorldPoint;

@Getter
@Setter
public class NPC extends Interactable
{
	private int animation = -1;

	public NPC(int id, String name, WorldPoint worldLocation, String... actions)
	{
		super(id, name, worldLocation, actions);
	}
}
