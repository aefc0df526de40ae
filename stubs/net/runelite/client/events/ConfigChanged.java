/*
 * Stand-in for the client, not the client: posted when a setting changes.
 */
package net.runelite.client.events;

import lombok.Value;

@Value
public class ConfigChanged
{
	String group;
	String key;
	String newValue;
}
