/*
 * Counts reward items, meaning the configured reward type's item ids, as they arrive in the
 * inventory. Each game tick adds any rise over the last count to collected. resetCollected zeroes
 * the total and takes the current count as the new baseline, so items already held are not
 * counted.
 */
package lorrira.tasks;

import gg.normetro.lorriRa.LorriRaConfig;

import javax.inject.Inject;
import javax.inject.Singleton;

import lombok.Getter;

import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.items.Inventory;

/**
 * Counts the reward items that come into the inventory.
 */
@Singleton
public class RewardTracker
{
	private final LorriRaConfig config;
	@Getter
	private int collected;
	private int held;

	@Inject
	public RewardTracker(LorriRaConfig config)
	{
		this.config = config;
	}

	public void resetCollected()
	{
		collected = 0;
		held = countRewards();
	}

	@Subscribe
	public void onGameTick(GameTick gameTick)
	{
		int now = countRewards();
		// A fall is never subtracted. Going from 3 to 5 adds 2, while going from 5 to 1 adds
		// nothing.
		if (now > held)
		{
			collected += now - held;
		}
		held = now;
	}

	private int countRewards()
	{
		return Inventory.getCount(config.reward().getItemIds().stream().mapToInt(Integer::intValue).toArray());
	}
}
