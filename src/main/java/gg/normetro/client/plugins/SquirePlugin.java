/*
 * Runs a plug-in's task classes once per game tick. startUp records the start time, has the
 * injector build a TaskManager from tasks() and then calls onStart. shutDown and forceStop both
 * stop the manager and then call onStop. startUp must run first, because onGameTick and forceStop
 * use the manager that it creates.
 */
package gg.normetro.client.plugins;

import gg.normetro.client.plugins.fw.TaskManager;

import java.time.Instant;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.Plugin;

/**
 * A plug-in that runs its tasks, one pass a game tick, from start until it is stopped.
 */
public abstract class SquirePlugin extends Plugin
{
	@Getter
	private Instant started;
	@Getter
	private TaskManager manager;
	@Getter
	@Setter
	private boolean paused;
	@Getter
	@Setter
	private boolean paintDisabled;

	protected abstract Class<?>[] tasks();

	protected abstract void onStart();

	protected abstract void onStop();

	@Override
	protected void startUp()
	{
		started = Instant.now();
		// tasks() is read only here, so the set of tasks stays fixed until the next startUp.
		manager = new TaskManager(injector, tasks());
		onStart();
	}

	@Override
	protected void shutDown()
	{
		forceStop();
	}

	public void forceStop()
	{
		manager.stop();
		onStop();
	}

	@Subscribe
	public void onGameTick(GameTick gameTick)
	{
		manager.tick();
	}
}
