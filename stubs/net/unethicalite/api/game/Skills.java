/*
 * Stand-in for the client's API, not the client: the local player's hitpoints, the one skill the
 * stand-in world has.
 */
package net.unethicalite.api.game;

import net.runelite.api.Skill;
import net.unethicalite.client.Static;

public class Skills
{
	public static int getLevel(Skill skill)
	{
		return Static.getClient().getHitpoints();
	}

	public static int getBoostedLevel(Skill skill)
	{
		return Static.getClient().getBoostedHitpoints();
	}
}
