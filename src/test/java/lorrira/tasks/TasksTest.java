/*
 * Runs the plug-in's tasks in a TrekWorld one tick at a time and checks the exact actions logged
 * in each situation. The situations are reward counting, claiming bank tomes, logging out,
 * banking, starting a trek, the route and run, reward choice, every trek event, and dropping when
 * full.
 */
package lorrira.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.lorriRa.TrekWorld;

import java.util.Collections;
import java.util.List;

import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.widgets.Widget;

import org.junit.jupiter.api.Test;

class TasksTest
{
	private static final int TOME = RewardType.XP_TOME.getItemIds().get(0);
	private static final int SHARK = 385;
	/**
	 * The walk expected toward the start area, which spans x 3472 to 3488 and y 3232 to 3245. That
	 * span contains IN_START_AREA at 3480, 3240.
	 */
	private static final String START_AREA = "walk to WorldArea(x=3472, y=3232, width=17, height=14, plane=0)";

	@Test
	void rewardTrackerCountsArrivingRewardsAndResets() throws Exception
	{
		TrekWorld world = TrekWorld.trekking();
		RewardTracker tracker = world.plugin.getInjector().getInstance(RewardTracker.class);
		// Two tomes and one other item arrive after the tracker's baseline, so one tick counts 2.
		// resetCollected then takes those two as the baseline, so a tick with nothing new leaves
		// 0.
		world.client.getInventory().addAll(List.of(new Item(TOME, "Tome"), new Item(TOME, "Tome"), new Item(1, "Other")));
		world.tick();
		assertEquals(2, tracker.getCollected());
		tracker.resetCollected();
		world.tick();
		assertEquals(0, tracker.getCollected());
	}

	@Test
	void claimingBankTomesWithdrawsThemAndOpensPerTickOfThem() throws Exception
	{
		TrekWorld world = new TrekWorld();
		// Thirty tomes are in the bank, but the inventory is full at 28, so the second tick
		// withdraws 28. perTick 2 then opens two tomes in the third tick.
		world.client.getBank().addAll(Collections.nCopies(30, new Item(TOME, "Tome")));
		world.set("claimBankTomes", true);
		world.set("perTick", 2);
		world.start();
		// The first tick only opens the bank; the withdrawal waits for the next tick.
		assertEquals(List.of("open bank"), world.tick());
		assertEquals(List.of("withdraw 28 of 28"), world.tick());
		assertEquals(Collections.nCopies(2, "interact Item(" + TOME + ", Tome) [null]"), world.tick());
	}

	@Test
	void logsOutOnceCompletedInTheStartOrEndArea() throws Exception
	{
		TrekWorld world = TrekWorld.trekking();
		world.plugin.setCompleted(true);
		assertEquals(List.of(), world.tick());
		// Completing the trek does nothing at the default location. At 3435, 3480, which lies
		// inside the end area (x 3431 to 3442, y 3478 to 3490), the tick logs out.
		world.client.getLocalPlayer().setWorldLocation(new WorldPoint(3435, 3480, 0));
		assertEquals(List.of("logout"), world.tick());
		assertFalse(world.client.isLoggedIn());
	}

	@Test
	void bankingEatsHealsRestocksAndWalks() throws Exception
	{
		TrekWorld hurt = banking();
		hurt.client.getInventory().add(new Item(SHARK, "Shark"));
		// At 50 of 99 hitpoints with a shark held, the first banking tick eats it.
		hurt.client.setBoostedHitpoints(50);
		assertEquals(List.of("interact Item(385, Shark) [, ]"), hurt.tick());

		TrekWorld healing = banking();
		healing.set("healInBank", true);
		healing.client.setBankOpen(true);
		// With healInBank on and 70 of 99 hitpoints, 29 hitpoints are missing. Sharks heal 20
		// each, and two sharks are expected to be withdrawn.
		healing.client.setBoostedHitpoints(70);
		healing.client.getBank().addAll(Collections.nCopies(5, new Item(SHARK, "Shark")));
		assertEquals(List.of("withdraw 2 of 2"), healing.tick());

		TrekWorld restocking = banking();
		restocking.client.setBankOpen(true);
		restocking.client.getBank().addAll(List.of(new Item(12625, "Stamina potion(4)"), new Item(946, "Knife")));
		// Only the missing stamina potion and knife are withdrawn. The following ticks are
		// expected to stay idle for four ticks, close the bank, idle once more, and then walk to
		// the start area.
		assertEquals(List.of("withdraw 1 of 1", "withdraw 1 of 1"), restocking.tick());
		for (int tick = 0; tick < 4; tick++)
		{
			assertEquals(List.of(), restocking.tick());
		}
		assertEquals(List.of("close bank"), restocking.tick());
		assertEquals(List.of(), restocking.tick());
		assertEquals(List.of(START_AREA), restocking.tick());

		// In a fresh banking world with the bank closed, the first tick is expected to walk.
		assertEquals(List.of("walk to WorldArea(x=3492, y=3208, width=7, height=6, plane=0)"), banking().tick());
	}

	/**
	 * Sets the enabled flag, which the start-of-trek case shows turning on once hitpoints reach
	 * hpToBank, so the tasks act as they do while banking.
	 */
	private static TrekWorld banking() throws Exception
	{
		TrekWorld world = TrekWorld.trekking();
		world.plugin.setEnabled(true);
		return world;
	}

	@Test
	void startingATrekAnswersTheInputBanksWhenLowThenDropsAndWalksToTheEnd() throws Exception
	{
		TrekWorld input = TrekWorld.trekking();
		input.client.setEnterInputOpen(true);
		// An open amount prompt is answered with 0.
		assertEquals(List.of("enter amount 0"), input.tick());

		TrekWorld ready = TrekWorld.trekking();
		ready.set("bankXPTomes", true);
		ready.set("healInBank", true);
		ready.set("stamina", 0);
		ready.client.getLocalPlayer().setWorldLocation(TrekWorld.IN_START_AREA);
		ready.client.getInventory().add(new Item(1, ""));
		// At 31 hitpoints, above the threshold of 30, the player walks to the start area and the
		// flag stays off. At 30, the tick takes no action and the flag turns on.
		ready.client.setBoostedHitpoints(31);
		assertEquals(List.of(START_AREA), ready.tick());
		assertFalse(ready.plugin.isEnabled());
		ready.client.setBoostedHitpoints(30);
		assertEquals(List.of(), ready.tick());
		assertTrue(ready.plugin.isEnabled());

		TrekWorld trekking = TrekWorld.trekking();
		trekking.set("bankXPTomes", true);
		trekking.client.getLocalPlayer().setWorldLocation(new WorldPoint(3425, 3460, 0));
		trekking.client.getInventory().add(new Item(1, ""));
		// Outside both areas, the unneeded item is dropped first and the walk to the end area
		// comes on the next tick. The test client then places the player inside that area.
		assertEquals(List.of("drop Item(1, )"), trekking.tick());
		assertEquals(List.of("walk to WorldArea(x=3431, y=3478, width=12, height=13, plane=0)"), trekking.tick());
		assertTrue(trekking.plugin.getEndArea().contains(trekking.client.getLocalPlayer()));
	}

	@Test
	void startingRouteClicksTheRouteAndTurnsRunOn() throws Exception
	{
		TrekWorld route = TrekWorld.trekking();
		route.client.getWidgets().put(21561365, new Widget(21561365));
		assertEquals(List.of("interact widget 21561365 1, 57, -1, 21561365"), route.tick());

		TrekWorld moving = TrekWorld.trekking();
		moving.client.getLocalPlayer().setMoving(true);
		// While the player moves, 19 run energy leaves run off and 30 turns it on.
		moving.client.setRunEnergy(19);
		assertEquals(List.of(), moving.tick());
		moving.client.setRunEnergy(30);
		assertEquals(List.of("toggle run on"), moving.tick());
		assertTrue(moving.client.isRunEnabled());
	}

	@Test
	void rewardsOpenATomeOrPickTheRewardOrTheBankButton() throws Exception
	{
		TrekWorld tome = TrekWorld.trekking();
		tome.client.getInventory().add(new Item(1, ""));
		assertEquals(List.of("interact Item(1, ) []"), tome.tick());

		TrekWorld choice = TrekWorld.trekking();
		choice.set("bankXPTomes", true);
		choice.set("reward", RewardType.HERBS);
		choice.client.getInventory().add(new Item(1, null));
		// Widget ids pack the group into the high 16 bits and the child into the low 16. Here that
		// is child 6 of group 274, and with HERBS at index 1 its second child, id 101, is clicked.
		Widget options = new Widget(274 << 16 | 6);
		options.getChildren().addAll(List.of(new Widget(100), new Widget(101)));
		choice.client.getWidgets().put(options.getId(), options);
		assertEquals(List.of("interact widget 101 [null]"), choice.tick());
		// Once child 11 of the same group exists, the next tick clicks it instead.
		choice.client.getWidgets().put(274 << 16 | 11, new Widget(274 << 16 | 11));
		assertEquals(List.of("interact widget " + (274 << 16 | 11) + " []"), choice.tick());
	}

	@Test
	void eachTrekEventIsHandledByItsOwnTask() throws Exception
	{
		TrekWorld world = TrekWorld.trekking();
		// One object, two tiles from the player's default location at 3200, 3200, serves every
		// event.
		world.client.getTileObjects().add(new TileObject(1, "", new WorldPoint(3200, 3202, 0), null, ""));
		List<Integer> evades = List.of(1, 2, 3, 4, 5, 6, 10, 12);
		for (int event = 0; event <= 13; event++)
		{
			world.client.getVarbits().put(1957, event);
			// Events 0 and 13 take no action. The events in the list interact with an empty action
			// list, and the others interact with null.
			List<String> expected = event == 0 || event == 13 ? List.of()
					: List.of("interact TileObject(1, ) " + (evades.contains(event) ? "[]" : "[null]"));
			assertEquals(expected, world.tick(), "event " + event);
		}

		// Event 7 stays idle while varbit 6719 is 2. With that varbit back at 0, a paused plug-in
		// also takes no action.
		world.client.getVarbits().put(1957, 7);
		world.client.getVarbits().put(6719, 2);
		assertEquals(List.of(), world.tick());
		world.client.getVarbits().put(6719, 0);
		world.plugin.setPaused(true);
		assertEquals(List.of(), world.tick());
	}

	@Test
	void dropsWhenTheInventoryIsFull() throws Exception
	{
		TrekWorld world = TrekWorld.trekking();
		world.set("bankXPTomes", true);
		// Twenty-seven items leave a slot free and nothing happens. The 28th item fills the
		// inventory, and the next tick drops all 28.
		world.client.getInventory().addAll(Collections.nCopies(27, new Item(1, "")));
		assertEquals(List.of(), world.tick());
		world.client.getInventory().add(new Item(1, ""));
		assertEquals(28, world.tick().size());
		assertTrue(world.client.getInventory().isEmpty());
	}
}
