/*
 * Stand-in for the game client and the game behind it, not the client: one in-memory world that the
 * stand-in API reads and changes, and a log of every action taken in it.
 */
package net.runelite.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.coords.WorldPoint;
import net.runelite.api.widgets.Widget;

@Getter
@Setter
public class Client
{
	private final List<String> actionLog = new ArrayList<>();
	private Player localPlayer = new Player(new WorldPoint(3200, 3200, 0));
	private boolean loggedIn = true;
	private int hitpoints = 99;
	private int boostedHitpoints = 99;
	private int runEnergy = 100;
	private boolean runEnabled;
	private boolean staminaBoosted;
	private final List<Item> inventory = new ArrayList<>();
	private final List<Item> equipment = new ArrayList<>();
	private final List<Item> bank = new ArrayList<>();
	private boolean bankOpen;
	private final List<TileObject> tileObjects = new ArrayList<>();
	private final List<NPC> npcs = new ArrayList<>();
	private final List<TileItem> tileItems = new ArrayList<>();
	// The open dialog's text; null while no dialog is open
	private String dialogText;
	private boolean enterInputOpen;
	private final Map<Integer, Widget> widgets = new HashMap<>();
	private final Map<Integer, Integer> varbits = new HashMap<>();

	public Widget getWidget(int id)
	{
		return widgets.get(id);
	}

	public int getVarbitValue(int varbit)
	{
		return varbits.getOrDefault(varbit, 0);
	}

	public void log(String action)
	{
		actionLog.add(action);
	}
}
