package lorrira.tasks;

import net.unethicalite.client.Static;

public class BridgeState
{
	// The trek event now under way
	static int current()
	{
		return Static.getClient().getVarbitValue(TrekkingTask.PRIMARY_VARBIT);
	}
}
