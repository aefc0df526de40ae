/*
 * Stand-in for the client's API, not the client: the 28-slot inventory of the stand-in world.
 */
package net.unethicalite.api.items;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class Inventory
{
	private static final int SLOTS = 28;

	public static boolean contains(String... names)
	{
		return getFirst(names) != null;
	}

	public static boolean contains(Predicate<Item> filter)
	{
		return getFirst(filter) != null;
	}

	public static Item getFirst(int... ids)
	{
		return getFirst(byIds(ids));
	}

	public static Item getFirst(String... names)
	{
		return getFirst(item -> item.hasName(names));
	}

	public static Item getFirst(Predicate<Item> filter)
	{
		return getAll(filter).stream().findFirst().orElse(null);
	}

	public static List<Item> getAll(String... names)
	{
		return getAll(item -> item.hasName(names));
	}

	public static List<Item> getAll(Predicate<Item> filter)
	{
		return Static.getClient().getInventory().stream().filter(filter).collect(Collectors.toList());
	}

	public static int getCount(String... names)
	{
		return getAll(names).size();
	}

	public static int getCount(int... ids)
	{
		return getAll(byIds(ids)).size();
	}

	public static int getFreeSlots()
	{
		return SLOTS - Static.getClient().getInventory().size();
	}

	public static boolean isFull()
	{
		return getFreeSlots() == 0;
	}

	public static boolean dropAll(String... names)
	{
		// The items leave the inventory at once here. The client's drop only sends the drop
		// action.
		List<Item> dropped = getAll(names);
		for (Item item : dropped)
		{
			Static.getClient().log("drop " + item);
			Static.getClient().getInventory().remove(item);
		}
		return !dropped.isEmpty();
	}

	static Predicate<Item> byIds(int... ids)
	{
		return item -> IntStream.of(ids).anyMatch(id -> id == item.getId());
	}
}
