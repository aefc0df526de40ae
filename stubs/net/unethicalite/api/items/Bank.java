/*
 * Stand-in for the client's API, not the client: the bank of the stand-in world.
 */
package net.unethicalite.api.items;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class Bank
{
	public enum WithdrawMode
	{
		ITEM
	}

	public static boolean isOpen()
	{
		return Static.getClient().isBankOpen();
	}

	public static void open()
	{
		Static.getClient().log("open bank");
		Static.getClient().setBankOpen(true);
	}

	public static void close()
	{
		Static.getClient().log("close bank");
		Static.getClient().setBankOpen(false);
	}

	public static void withdraw(int id, int amount, WithdrawMode mode)
	{
		withdraw(Inventory.byIds(id), amount, mode);
	}

	// Moves up to amount matching items from the open bank into the free inventory slots
	public static void withdraw(Predicate<Item> filter, int amount, WithdrawMode mode)
	{
		Client client = Static.getClient();
		if (!client.isBankOpen())
		{
			return;
		}
		List<Item> moved = client.getBank().stream().filter(filter)
				.limit(Math.max(0, Math.min(amount, Inventory.getFreeSlots()))).collect(Collectors.toList());
		moved.forEach(client.getBank()::remove);
		client.getInventory().addAll(moved);
		client.log("withdraw " + moved.size() + " of " + amount);
	}
}
