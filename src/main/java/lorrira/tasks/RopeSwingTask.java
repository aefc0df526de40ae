package lorrira.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.lorriRa.LorriRaPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import kotlin.collections.ArrayDeque;

import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(
    name = "Handling rope swing"
)
public class RopeSwingTask extends TrekkingTask {
	private static int[] numbers;
	private static String[] strings;
	static {
		initNumbers();
		initStrings();
	}
	
	private final List<TileObject> queuedObjects = new ArrayDeque<>();
	
	@Inject
	protected RopeSwingTask(LorriRaPlugin plugin) {
		super(plugin, createIds());
	}
	
	private static int[] createIds() {
		int[] ids = new int[numbers[0]];
		ids[numbers[1]] = numbers[2];
		return ids;
	}
	
	@Override
	public boolean executeStep() {
		if (isTrue(Dialog.isOpen() ? numbers[0] : 0)) {
			String text = Dialog.getText();
			if (isPositive(text.length()) && (!isFalse(text.contains(strings[numbers[1]]) ? numbers[0] : 0) || !isFalse(text.contains(strings[numbers[0]]) ? numbers[0] : 0) || isTrue(text.contains(strings[numbers[3]]) ? numbers[0] : 0))) {
				return numbers[1] != 0;
			}
		}
		Player player = Players.getLocal();
		TileObject target = findNearestTileObject();
		if (isNull(target)) {
			return numbers[1] != 0;
		}
		if (atMost(player.distanceTo(target), numbers[4])) {
			queuedObjects.clear();
			target.interact(strings[numbers[5]]);
			return numbers[0] != 0;
		}
		TileObject nearest2 = TileObjects.getNearest(object -> {
			String[] actions = new String[numbers[0]];
			actions[numbers[1]] = strings[numbers[16]];
			return object.hasAction(actions);
		});
		if (notNull(nearest2) && atMost(nearest2.distanceTo(player), numbers[6])) {
			nearest2.interact(strings[numbers[7]]);
			return numbers[0] != 0;
		}
		TileObject nearest3 = TileObjects.getNearest(object -> {
			if (isTrue(object.getName().equals(strings[numbers[14]]) ? numbers[0] : 0)) {
				String[] actions = new String[numbers[0]];
				actions[numbers[1]] = strings[numbers[15]];
				if (isTrue(object.hasAction(actions) ? numbers[0] : 0)) {
					return (numbers[0] & numbers[0]) != 0;
				}
			}
			return (numbers[1] & numbers[0]) != 0;
		});
		if (notNull(nearest3)) {
			nearest3.interact(strings[numbers[4]]);
			return numbers[0] != 0;
		}
		String[] requiredItems = new String[numbers[0]];
		requiredItems[numbers[1]] = strings[numbers[8]];
		if (isTrue(Inventory.contains(requiredItems) ? numbers[0] : 0)) {
			String[] itemNames = new String[numbers[0]];
			itemNames[numbers[1]] = strings[numbers[9]];
			Item item = Inventory.getFirst(itemNames);
			String[] objectNames = new String[numbers[0]];
			objectNames[numbers[1]] = strings[numbers[6]];
			TileObject nearest4 = TileObjects.getNearest(objectNames);
			if (notNull(item) && notNull(nearest4)) {
				item.useOn(nearest4);
				return numbers[0] != 0;
			}
			return numbers[1] != 0;
		}
		String[] countedItems = new String[numbers[0]];
		countedItems[numbers[1]] = strings[numbers[2]];
		if (atLeast(Inventory.getCount(countedItems), numbers[5])) {
			
			String[] combineItems = new String[numbers[0]];
			combineItems[numbers[1]] = strings[numbers[10]];
			List<Item> items = Inventory.getAll(combineItems);
			Item first = lessThan(numbers[1], items.size()) ? items.get(numbers[1]) : null;
			Item second = lessThan(numbers[0], items.size()) ? items.get(numbers[0]) : null;
			if (notNull(first) && notNull(second)) {
				first.useOn(second);
				return numbers[0] != 0;
			}
			
			return numbers[1] != 0;
		}
		TileObject nearest4 = TileObjects.getNearest(object -> {
			if (isTrue(object.getName().equals(strings[numbers[12]]) ? numbers[0] : 0)) {
				String[] actions = new String[numbers[0]];
				actions[numbers[1]] = strings[numbers[13]];
				if (isTrue(object.hasAction(actions) ? numbers[0] : 0)) {
					return (numbers[0] & numbers[0]) != 0;
				}
			}
			return (numbers[1] & numbers[0]) != 0;
		});
		if (notNull(nearest4)) {
			nearest4.interact(strings[numbers[11]]);
			return numbers[0] != 0;
		}
		return numbers[1] != 0;
	}

	private static void initNumbers() {
		numbers = new int[18];
		numbers[0] = " ".length();
		numbers[1] = (0xB ^ 0x1C) & ~(0xD4 ^ 0xC3);
		numbers[2] = 0x40 ^ 0x49;
		numbers[3] = "  ".length();
		numbers[4] = (58 + 56 - 93 + 112 ^ 123 + 7 - 11 + 9);
		numbers[5] = "   ".length();
		numbers[6] = 0x83 ^ 0x8B;
		numbers[7] = 0x9C ^ 0x98;
		numbers[8] = 0x9A ^ 0x9C;
		numbers[9] = (127 + 128 - 150 + 53 ^ 112 + 2 - 29 + 68);
		numbers[10] = 0x79 ^ 0x73;
		numbers[11] = (88 + 95 - 49 + 0 ^ 25 + 3 - -39 + 74);
		numbers[12] = 0x90 ^ 0x9C;
		numbers[13] = 0xCA ^ 0xC7;
		numbers[14] = (10 + 134 - 99 + 93 ^ 5 + 78 - 12 + 61);
		numbers[15] = 0xA3 ^ 0xAC;
		numbers[16] = 0x9A ^ 0x8A;
		numbers[17] = 0x6B ^ 0x7A;
	}

	private static boolean isTrue(int n) {
		return n != 0;
	}

	private static boolean isFalse(int n) {
		return n == 0;
	}

	private static boolean notNull(Object object) {
		return object != null;
	}

	private static boolean isNull(Object object) {
		return object == null;
	}

	private static boolean atMost(int n, int n2) {
		return n <= n2;
	}

	private static boolean atLeast(int n, int n2) {
		return n >= n2;
	}

	private static boolean lessThan(int n, int n2) {
		return n < n2;
	}

	private static boolean isPositive(int n) {
		return n > 0;
	}

	private static String decrypt(String string, String string2) {
		try {
			SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(string2.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(numbers[3], secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static String decryptDes(String string, String string2) {
		try {
			SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(string2.getBytes(StandardCharsets.UTF_8)), numbers[6]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(numbers[3], secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	// Base64-decodes the input and XORs it with the repeating key.
	private static String xorDecode(String string, String string2) {
		string = new String(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder stringBuilder = new StringBuilder();
		char[] keyChars = string2.toCharArray();
		int n = numbers[1];
		char[] chars = string.toCharArray();
		int n2 = chars.length;
		int n3 = numbers[1];
		while (lessThan(n3, n2)) {
			char c = chars[n3];
			stringBuilder.append((char)(c ^ keyChars[n++ % keyChars.length]));
			++n3;
		}
		return String.valueOf(stringBuilder);
	}

	private static void initStrings() {
		strings = new String[numbers[17]];
		strings[numbers[1]] = decryptDes("", "");
		strings[numbers[0]] = decrypt("", "");
		strings[numbers[3]] = decrypt("", "");
		strings[numbers[5]] = decrypt("", "");
		strings[numbers[7]] = decrypt("", "");
		strings[numbers[4]] = xorDecode("", "");
		strings[numbers[8]] = xorDecode("", "");
		strings[numbers[9]] = decrypt("", "");
		strings[numbers[6]] = decrypt("", "");
		strings[numbers[2]] = decryptDes("", "");
		strings[numbers[10]] = decrypt("", "");
		strings[numbers[11]] = decryptDes("", "");
		strings[numbers[12]] = decrypt("", "");
		strings[numbers[13]] = decrypt("", "");
		strings[numbers[14]] = decrypt("", "");
		strings[numbers[15]] = decryptDes("", "");
		strings[numbers[16]] = xorDecode("", "");
	}

}
