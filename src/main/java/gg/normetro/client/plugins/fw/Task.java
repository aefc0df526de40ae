package gg.normetro.client.plugins.fw;

public abstract class Task
{
	// Ticks to wait that the last run asked for; the task manager takes them
	int sleepTicks;

	/**
	 * @return true when the task acted
	 */
	public abstract boolean run();

	protected void sleep(int ticks)
	{
		sleepTicks = ticks;
	}
}
