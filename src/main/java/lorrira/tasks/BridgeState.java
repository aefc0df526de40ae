package lorrira.tasks;

import net.unethicalite.client.Static;

public class BridgeState
{
	// The trek event now under way, as TrekkingTask reads it
	private static final int EVENT_VARBIT = 1957;

	static int current()
	{
		return Static.getClient().getVarbitValue(EVENT_VARBIT);
	}
}
