/*
 * Stand-in for the client's API, not the client: what the local player wears in the stand-in world.
 */
package net.unethicalite.api.items;

import java.util.function.Predicate;

import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class Equipment
{
	public static boolean contains(Predicate<Item> filter)
	{
		return Static.getClient().getEquipment().stream().anyMatch(filter);
	}
}
