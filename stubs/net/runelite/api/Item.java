/*
 * Stand-in for the client's API, not the client: one item in the inventory, equipment or bank of the
 * stand-in world.
 */
package net.runelite.api;

import net.unethicalite.client.Static;

public class Item extends Interactable
{
	public Item(int id, String name, String... actions)
	{
		super(id, name, null, actions);
	}

	public void useOn(Interactable target)
	{
		Static.getClient().log("use " + this + " on " + target);
	}
}
