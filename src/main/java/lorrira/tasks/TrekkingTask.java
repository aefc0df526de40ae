/*
 * Base for trekking tasks: run reads two client varbits into the plugin as the current event and
 * the status. It hands control to the subclass's executeStep only when the plugin is not paused,
 * the status is not 2 and the current event is among the ids given to the constructor. Each skip
 * returns false. Subclasses can use findNearestTileObject to get the nearest tile object that
 * exposes the single stored action.
 */
package lorrira.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.lorriRa.LorriRaPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.client.Static;

public abstract class TrekkingTask extends Task {

	/**
	 * Holds 0, 1957, 6719, 2 and 1. Slot 3 serves both as the cipher mode and as the status that
	 * stops run, and slot 4 sizes the string array.
	 */
	private static int[] constants;
	private static String[] strings;
	static final int PRIMARY_VARBIT;
	private static final int SECONDARY_VARBIT;


	protected final LorriRaPlugin plugin;
	private final List<Integer> handledEvents;

	static {
		initConstants();
		initStrings();
		// The varbit ids are read from the table, so initConstants must have run first.
		PRIMARY_VARBIT = constants[1];
		SECONDARY_VARBIT = constants[2];
	}

	private static void initConstants() {
		constants = new int[5];
		constants[0] = 0;
		constants[1] = 1957;
		constants[2] = 6719;
		constants[3] = "  ".length();
		constants[4] = " ".length();
	}

	/**
	 * The key text is hashed and the digest bytes become the Blowfish key. The input is
	 * Base64-decoded before decryption, and any exception is printed and turns into a null result.
	 */
	private static String decrypt(String encrypted, String key) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");

			Cipher cipher = Cipher.getInstance("Blowfish");
			// Mode 2 is Cipher.DECRYPT_MODE.
			cipher.init(constants[3], keySpec);

			return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return null;
	}

	public boolean run() {

		if (isNonZero(plugin.isPaused() ? 1 : 0))
			return constants[0] != 0;

		// These values are refreshed on every unpaused call, even when the checks below then skip
		// the step.
		plugin.setCurrentEvent(Static.getClient().getVarbitValue(PRIMARY_VARBIT));
		plugin.setStatus(Static.getClient().getVarbitValue(SECONDARY_VARBIT));

		// A status equal to 2 makes run return false without calling executeStep.
		if (isEqual(plugin.getStatus(), constants[3]))
			return constants[0] != 0;

		// Only run for the events this task was created for
		if (isZero(handledEvents.contains(plugin.getCurrentEvent()) ? 1 : 0))
			return constants[0] != 0;

		// The subclass result is passed back unchanged.
		return executeStep();
	}

	private static boolean isNonZero(int value) {

		return value != 0;
	}

	public TileObject findNearestTileObject() {
		return TileObjects.getNearest(object -> object.hasAction(strings[constants[0]]));
	}

	public abstract boolean executeStep();

	private static boolean isEqual(int left, int right) {
		return left == right;
	}

	private static void initStrings() {
		strings = new String[constants[4]];
		strings[constants[0]] = decrypt("", "");
	}

	private static boolean isZero(int value) {

		return value == 0;
	}

	protected TrekkingTask(LorriRaPlugin plugin, int... events) {
		this.plugin = plugin;
		// Boxing the ids lets contains compare them with the boxed current event. Duplicates are
		// kept, and with no ids no event ever passes the filter in run.
		this.handledEvents = IntStream.of(events).boxed().collect(Collectors.toList());
	}
}
