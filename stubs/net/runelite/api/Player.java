/*
 * Stand-in for the client's API, not the client: the local player of the stand-in world.
 */
package net.runelite.api;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;

@Getter
@Setter
public class Player extends Interactable
{
	private boolean moving;
	private boolean animating;
	private Interactable interacting;

	public Player(WorldPoint worldLocation)
	{
		super(-1, "Player", worldLocation);
	}

	public WorldArea getWorldArea()
	{
		return new WorldArea(getWorldLocation(), getWorldLocation());
	}
}
