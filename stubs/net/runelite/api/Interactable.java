/*
 * Stand-in for the client's API, not the client: a thing of the stand-in world with an id, a name and
 * actions. Names and actions compare null-safely.
 */
package net.runelite.api;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

@Getter
public abstract class Interactable implements Locatable
{
	private final int id;
	private final String name;
	@Setter
	private WorldPoint worldLocation;
	private final List<String> actions;

	protected Interactable(int id, String name, WorldPoint worldLocation, String... actions)
	{
		this.id = id;
		this.name = name;
		this.worldLocation = worldLocation;
		this.actions = Arrays.asList(actions);
	}

	public boolean hasName(String... names)
	{
		return Arrays.stream(names).anyMatch(candidate -> Objects.equals(candidate, name));
	}

	public boolean hasAction(String... names)
	{
		return Arrays.stream(names).anyMatch(actions::contains);
	}

	public void interact(String... names)
	{
		Static.getClient().log("interact " + this + " " + Arrays.toString(names));
	}

	@Override
	public String toString()
	{
		return getClass().getSimpleName() + "(" + id + ", " + name + ")";
	}
}
