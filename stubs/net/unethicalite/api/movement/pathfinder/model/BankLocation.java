/*
 * Stand-in for the client's API, not the client: the banks of the stand-in world.
 */
package net.unethicalite.api.movement.pathfinder.model;

import java.util.Arrays;
import java.util.Comparator;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;

@Getter
@RequiredArgsConstructor
public enum BankLocation
{
	/**
	 * This is the only bank here, while the client's enum holds many banks.
	 */
	BURGH_DE_ROTT(new WorldArea(new WorldPoint(3492, 3208, 0), new WorldPoint(3498, 3213, 0)));

	private final WorldArea area;

	public static BankLocation getNearest()
	{
		WorldArea player = Players.getLocal().getWorldArea();
		return Arrays.stream(values()).min(Comparator.comparingInt(bank -> bank.area.distanceTo2D(player))).orElse(null);
	}
}
