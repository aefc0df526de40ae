/*
 * Stand-in for the client's API, not the client.
 */
package net.unethicalite.api.entities;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.TileObject;
import net.unethicalite.client.Static;

public class TileObjects
{
	public static TileObject getNearest(Predicate<TileObject> filter)
	{
		return Players.nearest(Static.getClient().getTileObjects(), filter);
	}

	public static TileObject getNearest(String... names)
	{
		return getNearest(object -> object.hasName(names));
	}

	public static List<TileObject> getAll(Predicate<TileObject> filter)
	{
		return Static.getClient().getTileObjects().stream().filter(filter).collect(Collectors.toList());
	}
}
