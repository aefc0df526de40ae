package lorrira.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.lorriRa.LorriRaPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.TileItem;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Handling bridge")
public class BridgeHandler extends TrekkingTask
{
    private static int[] numbers;
    private static String[] strings;

    static {
        initNumbers();
        initStrings();
    }
    private static boolean notEqual(int n, int n2) {
        return n != n2;
    }
    private static boolean isNotNull(final Object o) {
        return o != null;
    }
    @Override
    public boolean executeStep() {
        final Player local = Players.getLocal();
        findNearestTileObject();
        final TileObject nearest = TileObjects.getNearest(n -> n.hasAction(BridgeHandler.strings[BridgeHandler.numbers[21]]) && n.getName().equals(BridgeHandler.strings[BridgeHandler.numbers[22]]));
        if (isNotNull(nearest)) {
            if (atLeast(local.getWorldX(), nearest.getWorldX())) {
                final TileObject nearest2 = TileObjects.getNearest(n2 -> n2.hasAction(BridgeHandler.strings[BridgeHandler.numbers[20]]));
                if (isNotNull(nearest2)) {
                    nearest2.interact(BridgeHandler.strings[BridgeHandler.numbers[1]]);
                    return BridgeHandler.numbers[3] != 0;
                }
                return BridgeHandler.numbers[1] != 0;
            }
            else {
                nearest.interact(BridgeHandler.strings[BridgeHandler.numbers[3]]);
            }
            return BridgeHandler.numbers[3] != 0;
        }
        else {
            final TileObject bridge = TileObjects.getNearest(n3 -> n3.getName().contains(BridgeHandler.strings[BridgeHandler.numbers[19]]));
            if (isNotNull(bridge)) {
                // Number of items needed depends on which variant of the bridge this is
                int itemsNeeded = BridgeHandler.numbers[5];
                if (bridge.getName().contains(BridgeHandler.strings[BridgeHandler.numbers[0]])) {
                    itemsNeeded = BridgeHandler.numbers[5];
                }
                else if (bridge.getName().contains(BridgeHandler.strings[BridgeHandler.numbers[5]])) {
                    itemsNeeded = BridgeHandler.numbers[0];
                }
                else if (bridge.getName().contains(BridgeHandler.strings[BridgeHandler.numbers[6]])) {
                    itemsNeeded = BridgeHandler.numbers[3];
                }
                if (BridgeState.current() == BridgeHandler.numbers[2]) {
                    if (atLeast(Inventory.getCount(BridgeHandler.strings[BridgeHandler.numbers[7]]), itemsNeeded)) {
                        final Item item = Inventory.getFirst(BridgeHandler.strings[BridgeHandler.numbers[8]]);
                        if (isNotNull(item)) {
                            item.useOn(bridge);
                        }
                        return BridgeHandler.numbers[3] != 0;
                    }
                    final TileObject nearest4 = TileObjects.getNearest(n6 -> n6.getName().equals(BridgeHandler.strings[BridgeHandler.numbers[17]]) && n6.hasAction(BridgeHandler.strings[BridgeHandler.numbers[18]]));
                    if (isNotNull(nearest4)) {
                        nearest4.interact(BridgeHandler.strings[BridgeHandler.numbers[9]]);
                        return BridgeHandler.numbers[3] != 0;
                    }
                }
                if (BridgeState.current() == BridgeHandler.numbers[4]) {
                    if (atLeast(Inventory.getCount(BridgeHandler.strings[BridgeHandler.numbers[2]]), itemsNeeded)) {
                        final Item item = Inventory.getFirst(BridgeHandler.strings[BridgeHandler.numbers[10]]);
                        if (isNotNull(item)) {
                            item.useOn(bridge);
                        }
                        return BridgeHandler.numbers[3] != 0;
                    }
                    final TileItem groundItem = TileItems.getNearest(BridgeHandler.strings[BridgeHandler.numbers[11]]);
                    if (isNotNull(groundItem)) {
                        groundItem.interact(BridgeHandler.strings[BridgeHandler.numbers[4]]);
                        return BridgeHandler.numbers[3] != 0;
                    }
                    if (isNotNull(local.getInteracting())) {
                        return BridgeHandler.numbers[1] != 0;
                    }
                    final NPC npc = NPCs.getNearest(x -> x.getName().equals(BridgeHandler.strings[BridgeHandler.numbers[13]]) && notEqual(x.getAnimation(), BridgeHandler.numbers[14]) && (!notEqual(x.getId(), BridgeHandler.numbers[15]) || equal(x.getId(), BridgeHandler.numbers[16])));
                    if (isNotNull(npc)) {
                        npc.interact(BridgeHandler.strings[BridgeHandler.numbers[12]]);
                        return BridgeHandler.numbers[3] != 0;
                    }
                }
            }
            return BridgeHandler.numbers[1] != 0;
        }
    }
    private static boolean atLeast(final int n, final int n2) {
        return n >= n2;
    }
    private static boolean lessThan(final int n, final int n2) {
        return n < n2;
    }
    // Base64-decodes the text, then XORs it with the repeated key
    private static String decryptXor(String s, final String s2) {
        s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = s2.toCharArray();
        int n = BridgeHandler.numbers[1];
        final char[] charArray2 = s.toCharArray();
        for (int length = charArray2.length, i = BridgeHandler.numbers[1]; lessThan(i, length); ++i) {
            sb.append((char)(charArray2[i] ^ charArray[n % charArray.length]));
            ++n;
        }
        return String.valueOf(sb);
    }
    private static boolean equal(final int n, final int n2) {
        return n == n2;
    }
    // Decrypts Base64 text with a key derived from the digest of the given password
    private static String decryptCipher(final String s, final String s2) {
        try {
            final SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(BridgeHandler.numbers[0], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    // DES variant: the digest of the password is cut to an 8-byte key
    private static String decryptDes(final String s, final String s2) {
        try {
            final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), BridgeHandler.numbers[2]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(BridgeHandler.numbers[0], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    @Inject
    protected BridgeHandler(final LorriRaPlugin lorriRaPlugin) {
        super(lorriRaPlugin, stages());
    }

    private static void initStrings() {
        BridgeHandler.strings = new String[BridgeHandler.numbers[23]];
        BridgeHandler.strings[BridgeHandler.numbers[1]] = decryptCipher("", "");
        BridgeHandler.strings[BridgeHandler.numbers[3]] = decryptXor("", "");
        BridgeHandler.strings[BridgeHandler.numbers[0]] = decryptXor("", "");
        BridgeHandler.strings[BridgeHandler.numbers[5]] = decryptDes("", "");
        BridgeHandler.strings[BridgeHandler.numbers[6]] = decryptDes("", "");
        BridgeHandler.strings[BridgeHandler.numbers[7]] = decryptCipher("", "");
        BridgeHandler.strings[BridgeHandler.numbers[8]] = decryptXor("", "");
        BridgeHandler.strings[BridgeHandler.numbers[9]] = decryptXor("", "");
        BridgeHandler.strings[BridgeHandler.numbers[2]] = decryptCipher("", "");
        BridgeHandler.strings[BridgeHandler.numbers[10]] = decryptXor("", "");
        BridgeHandler.strings[BridgeHandler.numbers[11]] = decryptXor("", "");
        BridgeHandler.strings[BridgeHandler.numbers[4]] = decryptDes("", "");
        BridgeHandler.strings[BridgeHandler.numbers[12]] = decryptCipher("", "");
        BridgeHandler.strings[BridgeHandler.numbers[13]] = decryptXor("", "");
        BridgeHandler.strings[BridgeHandler.numbers[17]] = decryptXor("", "");
        BridgeHandler.strings[BridgeHandler.numbers[18]] = decryptCipher("", "");
        BridgeHandler.strings[BridgeHandler.numbers[19]] = decryptXor("", "");
        BridgeHandler.strings[BridgeHandler.numbers[20]] = decryptCipher("", "");
        BridgeHandler.strings[BridgeHandler.numbers[21]] = decryptCipher("", "");
        BridgeHandler.strings[BridgeHandler.numbers[22]] = decryptXor("", "");
    }

    private static void initNumbers() {
        (BridgeHandler.numbers = new int[24])[0] = "  ".length();
        BridgeHandler.numbers[1] = (0x5A ^ 0x4F) & ~(0x74 ^ 0x61);
        BridgeHandler.numbers[2] = 0x11 ^ 0x1E ^ 0xBD ^ 0xBA;
        BridgeHandler.numbers[3] = " ".length();
        BridgeHandler.numbers[4] = 0x9D ^ 0x96;
        BridgeHandler.numbers[5] = "   ".length();
        BridgeHandler.numbers[6] = 0x8C ^ 0x9C ^ 48 ^ 36;
        BridgeHandler.numbers[7] = 0x77 ^ 0x41 ^ 0x30 ^ 3;
        BridgeHandler.numbers[8] = 9 + 121 - 129 + 177 ^ 17 + 152 - 162 + 173;
        BridgeHandler.numbers[9] = 149 + 186 - 242 + 100 ^ 139 + 59 - 39 + 39;
        BridgeHandler.numbers[10] = 0x58 ^ 0x51;
        BridgeHandler.numbers[11] = 0xA4 ^ 0xAE;
        BridgeHandler.numbers[12] = 0x7D ^ 0x71;
        BridgeHandler.numbers[13] = 0x3E ^ 0x33;
        BridgeHandler.numbers[14] = -(~0x810 & 0x68BA) & (~0x800 & 0x7FFD);
        BridgeHandler.numbers[15] = -(~0x1008 & 0x7869) & (~8 & 0x7E7F);
        BridgeHandler.numbers[16] = ~0x9C0 & 0x1FD3;
        BridgeHandler.numbers[17] = 0x14 ^ 0x1A;
        BridgeHandler.numbers[18] = 0x40 ^ 0x7D ^ (0x91 ^ 0xA3);
        BridgeHandler.numbers[19] = 0x8A ^ 0x95 ^ (0xBC ^ 0xB3);
        BridgeHandler.numbers[20] = 0x1C ^ 0x2E ^ (0x3A ^ 0x19);
        BridgeHandler.numbers[21] = 0x69 ^ 0x7B;
        BridgeHandler.numbers[22] = 0x71 ^ 0x47 ^ 0x6D ^ 0x48;
        BridgeHandler.numbers[23] = 64 + 117 - 108 + 59 ^ 113 + 75 - 149 + 105;
    }

    private static int[] stages() {
        final int[] array = new int[BridgeHandler.numbers[0]];
        array[BridgeHandler.numbers[1]] = BridgeHandler.numbers[2];
        array[BridgeHandler.numbers[3]] = BridgeHandler.numbers[4];
        return array;
    }
}
