/*
 * Starts the plug-in in a TrekWorld and checks what it does on start, on stop, on a settings
 * change, on chat messages and when its overlay draws. Most checks read the actions that a tick
 * logs in the test client.
 */
package gg.normetro.lorriRa;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.List;

import lorrira.tasks.RewardTracker;
import lorrira.tasks.RewardType;

import net.runelite.api.ChatMessageType;
import net.runelite.api.Item;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.PanelComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

import org.junit.jupiter.api.Test;

class LorriRaPluginTest
{
	/**
	 * The first experience-tome item id, used as the tome placed in the inventory or the bank.
	 */
	private static final int TOME = RewardType.XP_TOME.getItemIds().get(0);

	@Test
	void startsWhenClaimingBankTomesAndRefusesWithoutGear() throws Exception
	{
		TrekWorld world = new TrekWorld();
		world.client.getInventory().add(new Item(TOME, "Tome"));
		world.set("claimBankTomes", true);
		// With claimBankTomes on, start is expected to add one overlay, and the first tick opens
		// the held tome.
		world.start();
		assertEquals(1, world.overlays.getOverlays().size());
		assertEquals(List.of("interact Item(" + TOME + ", Tome) [null]"), world.tick());
		// The tome held at the start is no reward collected
		assertEquals(0, world.plugin.getInjector().getInstance(RewardTracker.class).getCollected());

		// With no gear and the amount prompt open, start is expected to log an error, add no
		// overlay, and leave the next tick without any action.
		TrekWorld refused = new TrekWorld();
		refused.client.setEnterInputOpen(true);
		// Standard error is redirected to a buffer so that Log.error's output can be checked, and
		// it is restored in finally even if start throws.
		PrintStream err = System.err;
		ByteArrayOutputStream logged = new ByteArrayOutputStream();
		System.setErr(new PrintStream(logged, true));
		try
		{
			refused.start();
		}
		finally
		{
			System.setErr(err);
		}
		assertTrue(logged.toString().contains("[ERROR]"));
		assertTrue(refused.overlays.getOverlays().isEmpty());
		assertEquals(List.of(), refused.tick());
	}

	@Test
	void stopRemovesTheOverlayAndTicksDoNothing() throws Exception
	{
		TrekWorld world = TrekWorld.trekking();
		world.pluginManager.stopPlugin(world.plugin);
		// An open amount prompt is answered while trekking, so an empty result here shows that
		// ticks do nothing after the plug-in is stopped.
		world.client.setEnterInputOpen(true);
		assertTrue(world.overlays.getOverlays().isEmpty());
		assertEquals(List.of(), world.tick());
	}

	@Test
	void settingsChangeRebuildsTheInventorySetup() throws Exception
	{
		TrekWorld world = TrekWorld.trekking();
		// With the default stamina of 1, one stamina potion and a knife satisfy the setup. Raising
		// stamina to 2 must rebuild the setup, which then no longer matches.
		world.client.getInventory().addAll(List.of(new Item(12625, "Stamina potion(4)"), new Item(946, "Knife")));
		assertTrue(world.plugin.getInventorySetup().matchesInventory());
		world.set("stamina", 2);
		assertFalse(world.plugin.getInventorySetup().matchesInventory());
	}

	@Test
	void onlyGameMessagesReachTheTrekState() throws Exception
	{
		TrekWorld world = TrekWorld.trekking();
		world.plugin.setCompleted(true);
		// Public chat must leave completed as it is, while a game message resets it.
		world.eventBus.post(new ChatMessage(ChatMessageType.PUBLICCHAT, "a message"));
		assertTrue(world.plugin.isCompleted());
		// Every message holds the hidden text of a new trek (the next hidden text stops the handler)
		world.eventBus.post(new ChatMessage(ChatMessageType.GAMEMESSAGE, "a message"));
		assertFalse(world.plugin.isCompleted());
	}

	@Test
	void overlayDrawsTheRuntimeAndTheRewardUnlessPaintIsDisabled() throws Exception
	{
		TrekWorld world = new TrekWorld();
		world.set("claimBankTomes", true);
		// HERBS is picked so that the expected reward line can be built from its name.
		world.set("reward", RewardType.HERBS);
		world.start();
		OverlayPanel overlay = world.overlays.getOverlays().get(0);

		// The comparison holds only if the formatted runtime is unchanged between this line and
		// the overlay's render.
		String runtime = Time.format(Duration.between(world.plugin.getStarted(), Instant.now()));
		BufferedImage drawn = new BufferedImage(300, 100, BufferedImage.TYPE_INT_ARGB);
		assertNotNull(overlay.render(drawn.createGraphics()));

		// The title and the laps line are hidden texts, which draw nothing here
		PanelComponent expected = new PanelComponent();
		// The expected panel repeats the border, width and lines, so identical pixels show that
		// the overlay draws exactly these components.
		expected.setBorder(new Rectangle(10, 10, 10, 10));
		expected.setPreferredSize(new Dimension(213, 0));
		expected.getChildren().addAll(List.of(
				TitleComponent.builder().color(ColorScheme.BRAND_ORANGE).build(),
				LineComponent.builder().right(runtime).build(),
				LineComponent.builder().build(),
				LineComponent.builder().left(RewardType.HERBS.getName()).build()));
		BufferedImage reference = new BufferedImage(300, 100, BufferedImage.TYPE_INT_ARGB);
		expected.render(reference.createGraphics());
		assertTrue(Arrays.equals(pixels(reference), pixels(drawn)));

		world.plugin.setPaintDisabled(true);
		BufferedImage blank = new BufferedImage(300, 100, BufferedImage.TYPE_INT_ARGB);
		// With paint disabled, render must return null and leave every pixel as all-zero ARGB.
		assertNull(overlay.render(blank.createGraphics()));
		assertTrue(Arrays.stream(pixels(blank)).allMatch(pixel -> pixel == 0));
	}

	private static int[] pixels(BufferedImage image)
	{
		// Reads every pixel as an ARGB int, row by row, for an exact comparison.
		return image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
	}
}
