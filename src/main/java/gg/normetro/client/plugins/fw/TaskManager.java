/*
 * Keeps a fixed list of tasks sorted by priority and runs them in turn on each tick until a
 * blocking task acts. When a task requests a sleep, the following ticks return early. Once stop is
 * called, every tick does nothing.
 */
package gg.normetro.client.plugins.fw;

import com.google.inject.Injector;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class TaskManager
{
	private final List<Task> tasks = new ArrayList<>();
	private int sleepTicks;
	private boolean stopped;

	public TaskManager(Injector injector, Class<?>[] taskTypes)
	{
		for (Class<?> type : taskTypes)
		{
			tasks.add((Task) injector.getInstance(type));
		}
		// Highest priority first; the sort is stable, so equal priorities keep their given order
		tasks.sort(Comparator.comparingInt((Task task) -> describe(task).priority()).reversed());
	}

	public void tick()
	{
		if (stopped)
		{
			return;
		}
		// A sleep of n skips the next n ticks. With 2, the next two ticks only count down to 0,
		// and the third tick runs the tasks again.
		if (sleepTicks > 0)
		{
			sleepTicks--;
			return;
		}
		for (Task task : tasks)
		{
			boolean acted = task.run();
			// A later request in the same pass replaces an earlier one. The task's field is
			// cleared so that each request is taken only once.
			if (task.sleepTicks > 0)
			{
				sleepTicks = task.sleepTicks;
				task.sleepTicks = 0;
			}
			if (acted && describe(task).blocking())
			{
				return;
			}
		}
	}

	public void stop()
	{
		stopped = true;
	}

	private static TaskDesc describe(Task task)
	{
		return task.getClass().getAnnotation(TaskDesc.class);
	}
}
