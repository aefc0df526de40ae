/*
 * Writes a message to standard error with an [ERROR] prefix.
 */
package gg.normetro.client.util;

public class Log
{
	public static void error(String message)
	{
		System.err.println("[ERROR] " + message);
	}
}
