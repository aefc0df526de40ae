/*
 * Stand-in for the client's start, not the client: one short example that loads the plug-in into a small
 * stand-in world as the client would, ticks it, prints what it does and draws its overlay.
 */
package net.runelite.client;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.Scopes;

import gg.normetro.lorriRa.LorriRaPlugin;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import lorrira.tasks.RewardType;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.PluginManager;
import net.runelite.client.ui.overlay.OverlayManager;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.unethicalite.client.Static;

public class RuneLite
{
	private static final int TICKS = 8;

	// What the client binds for its plug-ins
	public static Injector createInjector(Client client)
	{
		return Guice.createInjector(binder ->
		{
			binder.bind(Client.class).toInstance(client);
			binder.bind(EventBus.class).in(Scopes.SINGLETON);
			binder.bind(ConfigManager.class).in(Scopes.SINGLETON);
			binder.bind(OverlayManager.class).in(Scopes.SINGLETON);
			binder.requestStaticInjection(Static.class);
		});
	}

	/**
	 * The args are ignored here, unlike the client's main, which reads its command-line options
	 * before starting.
	 */
	public static void main(String[] args) throws Exception
	{
		Client client = new Client();
		client.getLocalPlayer().setWorldLocation(new WorldPoint(3480, 3240, 0));
		for (int i = 0; i < 3; i++)
		{
			client.getBank().add(new Item(RewardType.XP_TOME.getItemIds().get(0), "Tome of experience", "Read"));
		}

		Injector injector = createInjector(client);
		ConfigManager configManager = injector.getInstance(ConfigManager.class);
		configManager.setConfiguration("lorriRa", "claimBankTomes", true);
		configManager.setConfiguration("lorriRa", "reward", RewardType.HERBS);
		PluginManager pluginManager = injector.getInstance(PluginManager.class);
		LorriRaPlugin plugin = new LorriRaPlugin();
		pluginManager.startPlugin(plugin);

		EventBus eventBus = injector.getInstance(EventBus.class);
		int printed = 0;
		for (int tick = 1; tick <= TICKS; tick++)
		{
			if (tick == TICKS / 2)
			{
				System.out.println("settings: perTick = 2");
				configManager.setConfiguration("lorriRa", "perTick", 2);
			}
			eventBus.post(new GameTick());
			for (; printed < client.getActionLog().size(); printed++)
			{
				System.out.println("tick " + tick + ": " + client.getActionLog().get(printed));
			}
		}

		BufferedImage image = new BufferedImage(240, 100, BufferedImage.TYPE_INT_ARGB);
		Graphics2D graphics = image.createGraphics();
		for (OverlayPanel overlay : injector.getInstance(OverlayManager.class).getOverlays())
		{
			overlay.render(graphics);
		}
		graphics.dispose();
		File png = new File("target/overlay.png");
		ImageIO.write(image, "png", png);
		System.out.println("overlay drawn to " + png);

		pluginManager.stopPlugin(plugin);
	}
}
