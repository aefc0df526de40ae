package gg.normetro.lorriRa;

import com.google.inject.Injector;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.RuneLite;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.PluginManager;
import net.runelite.client.ui.overlay.OverlayManager;

/**
 * A stand-in world with the plug-in loaded into it as the client loads it.
 */
public class TrekWorld
{
	public static final WorldPoint IN_START_AREA = new WorldPoint(3480, 3240, 0);

	public final Client client = new Client();
	public final Injector injector = RuneLite.createInjector(client);
	public final EventBus eventBus = injector.getInstance(EventBus.class);
	public final OverlayManager overlays = injector.getInstance(OverlayManager.class);
	public final PluginManager pluginManager = injector.getInstance(PluginManager.class);
	public final LorriRaPlugin plugin = new LorriRaPlugin();

	public void set(String key, Object value)
	{
		injector.getInstance(ConfigManager.class).setConfiguration("lorriRa", key, value);
	}

	public void start() throws Exception
	{
		pluginManager.startPlugin(plugin);
	}

	// Started with bank tomes claimed, which needs no gear, then switched to trekking as a user would
	public static TrekWorld trekking() throws Exception
	{
		TrekWorld world = new TrekWorld();
		world.set("claimBankTomes", true);
		world.start();
		world.set("claimBankTomes", false);
		return world;
	}

	// Posts one game tick and answers the actions taken in it
	public List<String> tick()
	{
		int before = client.getActionLog().size();
		eventBus.post(new GameTick());
		return new ArrayList<>(client.getActionLog().subList(before, client.getActionLog().size()));
	}
}
