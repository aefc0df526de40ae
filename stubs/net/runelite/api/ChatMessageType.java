/*
 * Stand-in for the client's API, not the client.
 */
package net.runelite.api;

public enum ChatMessageType
{
	GAMEMESSAGE,
	WELCOME,
	SPAM,
	PUBLICCHAT
}
