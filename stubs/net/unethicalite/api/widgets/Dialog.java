/*
 * Stand-in for the client's API, not the client: the dialog and the enter-amount input of the stand-in world.
 */
package net.unethicalite.api.widgets;

import net.unethicalite.client.Static;

public class Dialog
{
	public static boolean isOpen()
	{
		return Static.getClient().getDialogText() != null;
	}

	public static String getText()
	{
		return Static.getClient().getDialogText();
	}

	public static boolean isEnterInputOpen()
	{
		return Static.getClient().isEnterInputOpen();
	}

	public static void enterAmount(int amount)
	{
		Static.getClient().log("enter amount " + amount);
		Static.getClient().setEnterInputOpen(false);
	}
}
