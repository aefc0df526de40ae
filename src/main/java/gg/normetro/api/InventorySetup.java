package gg.normetro.api;

import java.util.LinkedHashMap;
import java.util.Map;

import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;

/**
 * The items, and how many of each, that the inventory should hold.
 */
public class InventorySetup
{
	private final Map<Integer, Integer> items = new LinkedHashMap<>();

	public void add(int itemId, int amount)
	{
		items.merge(itemId, amount, Integer::sum);
	}

	public boolean matchesInventory()
	{
		return items.entrySet().stream().allMatch(item -> Inventory.getCount(item.getKey()) >= item.getValue());
	}

	// With the bank open, withdraws what is missing of each item
	public void withdraw()
	{
		items.forEach((itemId, amount) ->
		{
			int missing = amount - Inventory.getCount(itemId);
			if (missing > 0)
			{
				Bank.withdraw(itemId, missing, Bank.WithdrawMode.ITEM);
			}
		});
	}
}
