/*
 * Builds a TaskManager from four annotated tasks and checks the run order, the effect of a
 * blocking task and the effect of a sleep. The tasks record their runs in a static list and read
 * static switches, which are reset before each test.
 */
package gg.normetro.client.plugins.fw;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.inject.Guice;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TaskManagerTest
{
	private static final List<String> ran = new ArrayList<>();
	private static boolean block;
	private static int sleep;

	@TaskDesc(name = "first")
	static class First extends Task
	{
		@Override
		public boolean run()
		{
			ran.add("first");
			return true;
		}
	}

	@TaskDesc(name = "second")
	static class Second extends Task
	{
		@Override
		public boolean run()
		{
			ran.add("second");
			return false;
		}
	}

	@TaskDesc(name = "blocker", priority = 3, blocking = true)
	static class Blocker extends Task
	{
		@Override
		public boolean run()
		{
			ran.add("blocker");
			return block;
		}
	}

	@TaskDesc(name = "sleeper", priority = 5)
	static class Sleeper extends Task
	{
		@Override
		public boolean run()
		{
			ran.add("sleeper");
			sleep(sleep);
			return sleep > 0;
		}
	}

	/**
	 * The classes are given as First, Second, Blocker, Sleeper. Priorities 5 and 3 move Sleeper
	 * and Blocker ahead, while First and Second stay in their given order at priority 0.
	 */
	private final TaskManager manager = new TaskManager(Guice.createInjector(),
			new Class<?>[]{First.class, Second.class, Blocker.class, Sleeper.class});

	@BeforeEach
	void reset()
	{
		ran.clear();
		block = false;
		sleep = 0;
	}

	@Test
	void runsHighestPriorityFirstAndABlockingTaskThatActedEndsTheTick()
	{
		manager.tick();
		assertEquals(List.of("sleeper", "blocker", "first", "second"), ran);
		ran.clear();
		block = true;
		manager.tick();
		assertEquals(List.of("sleeper", "blocker"), ran);
	}

	@Test
	void aSleepSkipsThatManyTicks()
	{
		// Sleeper requests two ticks and acts. The next two ticks run nothing, and the third runs
		// every task again.
		sleep = 2;
		manager.tick();
		sleep = 0;
		ran.clear();
		manager.tick();
		manager.tick();
		assertEquals(List.of(), ran);
		manager.tick();
		assertEquals(List.of("sleeper", "blocker", "first", "second"), ran);
	}
}
