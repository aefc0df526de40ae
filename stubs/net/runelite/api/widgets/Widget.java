/*
 * Stand-in for the client's API, not the client: an interface widget of the stand-in world.
 */
package net.runelite.api.widgets;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.Setter;

import net.unethicalite.client.Static;

/**
 * Here interact only logs the call. In the client it sends the widget's menu action.
 */
@Getter
@RequiredArgsConstructor
public class Widget
{
	private final int id;
	@Setter
	private boolean visible = true;
	private final List<Widget> children = new ArrayList<>();

	/**
	 * Only logs here, unlike the client, which performs the widget action.
	 */
	public void interact(String... actions)
	{
		Static.getClient().log("interact widget " + id + " " + Arrays.toString(actions));
	}

	public void interact(int identifier, int opcode, int param0, int param1)
	{
		Static.getClient().log("interact widget " + id + " " + identifier + ", " + opcode + ", " + param0 + ", " + param1);
	}
}
