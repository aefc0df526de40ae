/*
 * Stand-in for the client's API, not the client: a widget's id packs its group and child.
 */
package net.unethicalite.api.widgets;

import java.util.List;

import net.runelite.api.widgets.Widget;
import net.unethicalite.client.Static;

public class Widgets
{
	public static Widget get(int group, int child)
	{
		return Static.getClient().getWidget(group << 16 | child);
	}

	public static Widget get(int group, int child, int index)
	{
		Widget parent = get(group, child);
		if (parent == null)
		{
			return null;
		}
		List<Widget> children = parent.getChildren();
		return index >= 0 && index < children.size() ? children.get(index) : null;
	}
}
