package lorrira.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.lorriRa.LorriRaConfig;
import gg.normetro.lorriRa.LorriRaPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Stamina handler")
public class StaminaTask extends Task {

    private static String decode(String encoded, String passphrase) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();

        char[] passChars = passphrase.toCharArray();
        int passIndex = ints[0];

        for (char encodedChar : encoded.toCharArray()) {
            sb.append((char) (encodedChar ^ passChars[passIndex % passChars.length]));
            passIndex++;
        }

        return String.valueOf(sb);
    }

    private final LorriRaConfig config;
    private final LorriRaPlugin plugin;
    private static String[] strings;
    private static int[] ints;

    private static void initInts()
    {
        ints = new int[5];
        ints[0] = 0;
        ints[1] = 30;
        ints[2] = 60;
        ints[3] = 1;
        ints[4] = 2;
    }

    private static void initStrings()
    {
        strings = new String[ints[4]];
        strings[ints[0]] = decode("", "");
        strings[ints[3]] = decryptDesEmptyKey("", "");
    }

    @Inject
    StaminaTask(final LorriRaPlugin plugin, final LorriRaConfig config) {
        this.plugin = plugin;
        this.config = config;
    }

    @Override
    public boolean run() {
        Item energy = Inventory.getFirst(i -> i.getName().contains(strings[1]));

        if (energy == null) {
            return false;
        }

        if (Movement.getRunEnergy() >= ints[1]) {
            return false;
        }

        if (Movement.isStaminaBoosted()) {
            return false;
        }

        if (Movement.getRunEnergy() < ints[2]) {
            energy.interact(strings[0]);
            return true;
        }

        return false;
    }

    private static String decryptDesEmptyKey(String ciphertext, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");

            Cipher cipher = Cipher.getInstance("");
            cipher.init(ints[4], secretKey);

            byte[] cipherBytes = Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(cipherBytes), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    static {
        initInts();
        initStrings();
    }
}
