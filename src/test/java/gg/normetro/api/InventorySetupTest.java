/*
 * Checks that InventorySetup reports a match only once every wanted count is held, and that it
 * withdraws only the shortfall from an open bank.
 */
package gg.normetro.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.client.RuneLite;

import org.junit.jupiter.api.Test;

class InventorySetupTest
{
	@Test
	void matchesOnlyWhenEveryItemIsHeldAndWithdrawsWhatIsMissing()
	{
		Client client = new Client();
		RuneLite.createInjector(client);
		client.getInventory().add(new Item(1, "Stamina"));
		client.getBank().addAll(List.of(new Item(1, "Stamina"), new Item(1, "Stamina"), new Item(1, "Stamina"),
				new Item(2, "Knife")));
		client.setBankOpen(true);

		InventorySetup setup = new InventorySetup();
		setup.add(1, 2);
		setup.add(2, 1);
		assertFalse(setup.matchesInventory());
		// One stamina is held and two are wanted, and one knife is wanted, so the test expects two
		// withdrawals of one each and three items held afterwards.
		setup.withdraw();
		assertTrue(setup.matchesInventory());
		assertEquals(List.of("withdraw 1 of 1", "withdraw 1 of 1"), client.getActionLog());
		assertEquals(3, client.getInventory().size());
	}
}
