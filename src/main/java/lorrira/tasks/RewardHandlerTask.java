package lorrira.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.lorriRa.LorriRaConfig;
import gg.normetro.lorriRa.LorriRaPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Item;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Widgets;

@TaskDesc(name = "RewardHandlerTask", priority = 10, blocking = true)
public class RewardHandlerTask extends Task {
    private final String[] itemNames;
    private static String[] decodedStrings;
    private static int[] intConstants;

    private final LorriRaConfig config;
    private final LorriRaPlugin plugin;

    static {
        initInts();
        initStrings();
    }

    private static void initInts()
    {
        intConstants = new int[18];
        intConstants[0] = (1 << 2) | (1 << 1) | 1;
        intConstants[1] = 0;
        intConstants[2] = 1;
        intConstants[3] = 2;
        intConstants[4] = 3;
        intConstants[5] = 4;
        intConstants[6] = 5;
        intConstants[7] = 6;
        intConstants[8] = 8;
        intConstants[9] = 9;
        intConstants[10] = 274;
        intConstants[11] = 11;
        intConstants[12] = 10;
        intConstants[13] = 12;
        intConstants[14] = 13;
        intConstants[15] = 14;
        intConstants[16] = 15;
        intConstants[17] = 16;
    }

    private static void initStrings()
    {
        decodedStrings = new String[16];
        decodedStrings[0] = xorDecode("", "");
        decodedStrings[1] = xorDecode("", "");
        decodedStrings[2] = decryptDesEmptyKey("", "");
        decodedStrings[3] = decryptDesEmptyKey("", "");
        decodedStrings[4] = xorDecode("", "");
        decodedStrings[5] = decryptDesEmptyKey("", "");
        decodedStrings[6] = xorDecode("", "");
        decodedStrings[7] = xorDecode("", "");
        decodedStrings[8] = decryptDes("", "");
        decodedStrings[9] = decryptDesEmptyKey("", "");
        decodedStrings[10] = xorDecode("", "");
        decodedStrings[11] = xorDecode("", "");
        decodedStrings[12] = xorDecode("", "");
        decodedStrings[13] = decryptDesEmptyKey("", "");
        decodedStrings[14] = decryptDesEmptyKey("", "");
        decodedStrings[15] = xorDecode("", "");
    }

    private static String decryptDesEmptyKey(String ciphertext, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");

            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[3], secretKey);

            byte[] cipherBytes = Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(cipherBytes), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(String encoded, String key) {
        try {
            byte[] keyBytes = Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[8]);
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[3], secretKey);

            byte[] encodedBytes = Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(encodedBytes), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static String xorDecode(String encoded, String password) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();

        char[] passChars = password.toCharArray();
        int passIndex = intConstants[1];

        for (char encodedChar : encoded.toCharArray()) {
            sb.append((char) (encodedChar ^ passChars[passIndex % passChars.length]));
            passIndex++;
        }

        return String.valueOf(sb);
    }

    @Inject
    public RewardHandlerTask(final LorriRaPlugin plugin, final LorriRaConfig config) {
        this.itemNames = new String[]{decodedStrings[0], decodedStrings[1], decodedStrings[2],
                decodedStrings[3], decodedStrings[4], decodedStrings[5], decodedStrings[6]};
        this.plugin = plugin;
        this.config = config;
    }

    @Override
    public boolean run() {
        if (!config.bankXPTomes() && Inventory.contains(itemNames)) {
            final Item toOpen = Inventory.getFirst(itemNames);
            if (toOpen != null) {
                toOpen.interact(decodedStrings[7]);
                return true;
            }
        }

        if (!Inventory.contains(decodedStrings[8])) {
            return false;
        }

        final Item reward = Inventory.getFirst(decodedStrings[9]);
        if (reward == null) {
            return false;
        }

        final Widget bank = Widgets.get(intConstants[10], intConstants[11]);
        if (bank != null && bank.isVisible()) {
            System.out.println(decodedStrings[10]);
            bank.interact(decodedStrings[11]);
            return true;
        }

        final int rewardChoice = config.reward().getIndex();
        final Widget rewardOption = Widgets.get(intConstants[10], intConstants[7], rewardChoice);
        if (rewardOption != null) {
            System.out.println(decodedStrings[12]);
            rewardOption.interact(decodedStrings[13]);
            return true;

        } else {
            System.out.println(decodedStrings[14]);
            reward.interact(decodedStrings[15]);
            return true;
        }
    }
}
