/*
 * Stand-in for the client's API, not the client.
 */
package net.unethicalite.api.entities;

import java.util.Collection;
import java.util.Comparator;
import java.util.function.Predicate;

import net.runelite.api.Client;
import net.runelite.api.Locatable;
import net.runelite.api.Player;
import net.unethicalite.client.Static;

public class Players
{
	public static Player getLocal()
	{
		Client client = Static.getClient();
		return client.isLoggedIn() ? client.getLocalPlayer() : null;
	}

	// The matching thing nearest to the local player
	static <T extends Locatable> T nearest(Collection<T> all, Predicate<? super T> filter)
	{
		Player local = getLocal();
		return all.stream().filter(filter).min(Comparator.comparingInt(thing -> thing.distanceTo(local))).orElse(null);
	}
}
