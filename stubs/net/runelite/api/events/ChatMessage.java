/*
 * Stand-in for the client's API, not the client: a chat message the client posts.
 */
package net.runelite.api.events;

import lombok.Value;

import net.runelite.api.ChatMessageType;

@Value
public class ChatMessage
{
	ChatMessageType type;
	String message;
}
