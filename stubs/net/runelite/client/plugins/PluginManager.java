/*
 * Stand-in for the client's plug-in manager, not the client: starts and stops a plug-in as the client does.
 */
package net.runelite.client.plugins;

import com.google.inject.Injector;

import javax.inject.Inject;

import net.runelite.client.eventbus.EventBus;

public class PluginManager
{
	private final Injector injector;
	private final EventBus eventBus;

	@Inject
	public PluginManager(Injector injector, EventBus eventBus)
	{
		this.injector = injector;
		this.eventBus = eventBus;
	}

	@SuppressWarnings("unchecked")
	public void startPlugin(Plugin plugin) throws Exception
	{
		// The plug-in is bound to its instance, so creating its injector injects its members
		plugin.injector = injector.createChildInjector(binder ->
		{
			binder.bind((Class<Plugin>) plugin.getClass()).toInstance(plugin);
			binder.install(plugin);
		});
		plugin.startUp();
		eventBus.register(plugin);
	}

	public void stopPlugin(Plugin plugin) throws Exception
	{
		plugin.shutDown();
		eventBus.unregister(plugin);
	}
}
