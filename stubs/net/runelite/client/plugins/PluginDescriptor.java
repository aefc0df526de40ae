/*
 * Stand-in for the client, not the client.
 */
package net.runelite.client.plugins;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface PluginDescriptor
{
	String name();

	String description();

	/**
	 * Required here; the client defaults to true.
	 */
	boolean enabledByDefault();

	String[] tags();
}
