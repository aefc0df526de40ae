/*
 * Stand-in for the client's static access, not the client: hands out the Client that the injector binds.
 */
package net.unethicalite.client;

import javax.inject.Inject;

import net.runelite.api.Client;

public class Static
{
	@Inject
	private static Client client;

	public static Client getClient()
	{
		return client;
	}
}
