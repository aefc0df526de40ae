/*
 * Declares the plug-in's settings under the config group lorriRa. Each default method supplies the
 * value until one is set, and the tests set values by these key names through the config manager.
 */
package gg.normetro.lorriRa;

import lorrira.tasks.RewardType;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

@ConfigGroup("lorriRa")
public interface LorriRaConfig extends Config
{
	@ConfigItem(keyName = "claimBankTomes", name = "Claim bank tomes",
			description = "Withdraw experience tomes from the bank and open them")
	default boolean claimBankTomes()
	{
		return false;
	}

	/**
	 * The number carried. Changing it rebuilds the inventory setup, as the tests check by going
	 * from 1 to 2.
	 */
	@ConfigItem(keyName = "stamina", name = "Stamina potions", description = "Stamina potions to carry")
	default int stamina()
	{
		return 1;
	}

	@ConfigItem(keyName = "food", name = "Food", description = "The food to eat and to heal with")
	default Food food()
	{
		return Food.SHARK;
	}

	@ConfigItem(keyName = "healInBank", name = "Heal in bank", description = "Heal to full in the bank before a trek")
	default boolean healInBank()
	{
		return false;
	}

	/**
	 * With the default of 30, hitpoints of 30 reach the threshold and 31 do not, as the
	 * start-of-trek test shows.
	 */
	@ConfigItem(keyName = "hpToBank", name = "Hitpoints to bank", description = "Go to the bank at or below these hitpoints")
	default int hpToBank()
	{
		return 30;
	}

	@ConfigItem(keyName = "reward", name = "Reward", description = "The reward to pick")
	default RewardType reward()
	{
		return RewardType.XP_TOME;
	}

	@ConfigItem(keyName = "bankXPTomes", name = "Bank XP tomes", description = "Keep the tomes instead of opening them")
	default boolean bankXPTomes()
	{
		return false;
	}

	/**
	 * Used while claiming bank tomes; with 2, the tests expect two tomes to be opened in a single
	 * tick.
	 */
	@ConfigItem(keyName = "perTick", name = "Tomes a tick", description = "Tomes opened a tick")
	default int perTick()
	{
		return 1;
	}
}
