/*
 * Stand-in for the client's API, not the client: walking puts the local player in the middle of the
 * target area at once.
 */
package net.unethicalite.api.movement;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;
import net.unethicalite.client.Static;

public class Movement
{
	public static void walkTo(WorldArea area)
	{
		Static.getClient().log("walk to " + area);
		Static.getClient().getLocalPlayer().setWorldLocation(new WorldPoint(area.getX() + area.getWidth() / 2,
				area.getY() + area.getHeight() / 2, area.getPlane()));
	}

	public static void walkTo(BankLocation bank)
	{
		walkTo(bank.getArea());
	}

	public static int getRunEnergy()
	{
		return Static.getClient().getRunEnergy();
	}

	public static boolean isRunEnabled()
	{
		return Static.getClient().isRunEnabled();
	}

	public static void toggleRun()
	{
		Client client = Static.getClient();
		// The flag flips at once here. The client's toggle clicks the run orb, so the change shows
		// only later.
		client.setRunEnabled(!client.isRunEnabled());
		client.log("toggle run " + (client.isRunEnabled() ? "on" : "off"));
	}

	public static boolean isStaminaBoosted()
	{
		return Static.getClient().isStaminaBoosted();
	}
}
