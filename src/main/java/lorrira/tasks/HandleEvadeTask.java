/*
 * Defines a trekking step that clicks the nearest tile object offering a stored action, using a
 * second stored action. Static initialisation fills the integer table before the string table,
 * because the strings are indexed through that table and decoding reads from it too.
 */
package lorrira.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.lorriRa.LorriRaPlugin;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;

@TaskDesc(
		name = "Handling evade"
)
public class HandleEvadeTask extends TrekkingTask {

	/**
	 * Index table whose slot 1 holds 0, slot 2 holds 1 and slot 3 holds 2. These serve as the
	 * boolean results and the string indices below.
	 */
	private static int[] constants;
	private static String[] strings;

	static {
		initConstants();
		initStrings();
	}

	private static void initConstants() {
		constants = new int[11];
		constants[0] = 0x9D ^ 0x95;
		constants[1] = 0;
		constants[2] = " ".length();
		constants[3] = "  ".length();
		constants[4] = "   ".length();
		constants[5] = 4;
		constants[6] = 5;
		constants[7] = 6;
		constants[8] = 10;
		constants[9] = 7;
		constants[10] = 12;
	}

	@Override
	public boolean executeStep() {
		TileObject nearest = TileObjects.getNearest(object -> object.hasAction(strings[constants[2]]));

		// Returning false when no object matches tells run's caller that this step did nothing.
		if (isNull(nearest))
			return constants[1] != 0;

		// The action used to find the object (index 1) differs from the action performed on it
		// (index 0).
		nearest.interact(strings[constants[1]]);
		return constants[2] != 0;
	}

	private static void initStrings() {
		strings = new String[constants[3]];
		strings[constants[1]] = decode("", "");
		strings[constants[2]] = decode("", "");
	}

	private static boolean isNull(Object value) {

		return value == null;
	}

	// Event ids this task handles: 1, 2, 3, 4, 5, 6, 10 and 12
	@Inject
	protected HandleEvadeTask(LorriRaPlugin plugin) {
		// Slot 9 (value 7) is the only entry not passed, so event 7 is not handled by this task.
		super(plugin,
				constants[2],
				constants[3],
				constants[4],
				constants[5],
				constants[6],
				constants[7],
				constants[8],
				constants[10]);
	}

	private static boolean isLessThan(int left, int right) {

		return left < right;
	}

	// Base64-decodes the input and XORs it with the repeating key
	private static String decode(String encoded, String key) {
		// The XOR runs over the UTF-16 chars of the decoded UTF-8 text, not over raw bytes.
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

		StringBuilder builder = new StringBuilder();
		char[] keyChars = key.toCharArray(); int keyIndex = constants[1];
		char[] chars = encoded.toCharArray(); int length = chars.length; int index = constants[1];
		while (isLessThan(index, length)) { char current = chars[index];
			// The key index wraps by modulo, so a three-char key is applied as chars 0, 1, 2, 0, 1
			// and so on.
			builder.append((char) (current ^ keyChars[keyIndex % keyChars.length])); "".length(); keyIndex++; index++; "".length(); if ("  ".length() > "  ".length()) return null; }
		return String.valueOf(builder);
	}
}
