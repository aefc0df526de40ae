/*
 * Stand-in for the client's API, not the client.
 */
package net.unethicalite.api.game;

import net.unethicalite.client.Static;

public class Game
{
	public static void logout()
	{
		Static.getClient().log("logout");
		Static.getClient().setLoggedIn(false);
	}
}
