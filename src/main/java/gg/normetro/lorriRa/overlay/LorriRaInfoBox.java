/*
 * Draws a bottom-left stats panel for the plugin: elapsed run time, completed laps, and collected
 * rewards (or experience, for tomes), each with an hourly rate. The rate comes from perHour, which
 * scales a count by the time since plugin.getStarted(). The panel labels and format patterns come
 * from a static string table that is filled once at class load by three decoding helpers. Those
 * helpers read cipher mode, key length and start index from an integer table, so that table must
 * be built first.
 */
package gg.normetro.lorriRa.overlay;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.lorriRa.LorriRaConfig;
import gg.normetro.lorriRa.LorriRaPlugin;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

import lorrira.tasks.RewardTracker;
import lorrira.tasks.RewardType;

/**
 * The injected constructor sets BOTTOM_LEFT before the first render, and takes the task manager
 * from the plugin rather than by injection.
 */
public class LorriRaInfoBox extends OverlayPanel {
    private final LorriRaPlugin plugin;
    private final RewardTracker tracker;
    private final TaskManager taskManager;

    private final LorriRaConfig config;

    @Inject
    private LorriRaInfoBox(LorriRaPlugin plugin, LorriRaConfig config, RewardTracker rewardTracker)
    {
        this.plugin = plugin;
        this.taskManager = plugin.getManager();
        this.config = config;
        this.tracker = rewardTracker;
        setPosition(OverlayPosition.BOTTOM_LEFT);
    }

    @Override
    public Dimension render(Graphics2D graphics)
    {
        // Returning null draws nothing this frame and skips adding any children.
        if (plugin.isPaintDisabled()) {
            return null;
        }

        panelComponent.setBorder(new Rectangle(10, 10, 10, 10));

        panelComponent.getChildren().add(TitleComponent.builder()
                .color(ColorScheme.BRAND_ORANGE)
                .text(stringConstants[0])
                .build());
        // The width is 193 for content plus 20 for the left and right 10-pixel borders set above,
        // so 213. A height of 0 leaves the height to the children.
        panelComponent.setPreferredSize(new Dimension(
                193 + 20,
                0
        ));

        final Duration duration = Duration.between(plugin.getStarted(), Instant.now());
        panelComponent.getChildren().add(LineComponent.builder()
                .left(stringConstants[1])
                .right(Time.format(duration))
                .build());

        // Completed laps are converted the same way as rewards, for example 30 laps after 30
        // minutes give 60 per hour.
        int lapsPerHour = (int) perHour(plugin.getCompletedLaps());
        panelComponent.getChildren().add(LineComponent.builder()
                .left(stringConstants[2])
                .right(String.format(stringConstants[3], plugin.getCompletedLaps(), lapsPerHour))
                .build());

        // Tomes show experience instead of a count. Integer division truncates, so 4 collected
        // give 4 * 1375 / 1000 = 5, not 5.5.
        if (config.reward() == RewardType.XP_TOME)
        {
            // 1375 experience per collected reward
            int xpPerHour = (int) (perHour(tracker.getCollected()) * 1375L) / 1000;
            panelComponent.getChildren().add(LineComponent.builder()
                    .left(stringConstants[4])
                    .right(String.format(stringConstants[5], tracker.getCollected() * 1375 / 1000, xpPerHour))
                    .build());
        }
        else
        {
            // Other reward types use the reward's own name as the label and show the raw count
            // with its hourly rate.
            int rewardsPerHour = (int) perHour(tracker.getCollected());
            panelComponent.getChildren().add(LineComponent.builder()
                    .left(config.reward().getName())
                    .right(String.format(stringConstants[6], tracker.getCollected(), rewardsPerHour))
                    .build());
        }

        // The base class lays out and draws the children added above.
        return super.render(graphics);
    }



    /**
     * Works in milliseconds: count * 3,600,000 / elapsed ms. For example, 12 rewards after 900,000
     * ms (15 minutes) give 48. The zero check keeps the division from running on a zero duration.
     */
    public long perHour(int count)
    {
        final Duration duration = Duration.between(plugin.getStarted(), Instant.now());
        if (duration.isZero())
        {
            return 0;
        }
        else
        {
            return (int) ((double) count * Duration.ofHours(1).toMillis() / duration.toMillis());
        }
    }
    // CHECKSTYLE:OFF
    private static boolean isMinus(int a, int b) { return a < b; }
    // CHECKSTYLE:ON
    private static int[] intConstants;
    private static String[] stringConstants;

    static {
        // Order matters: the string helpers index intConstants, so building strings first would
        // hit a null array.
        initIntConstants();
        initStringConstants();
    }

    private static void initIntConstants() {
        intConstants = new int[14];
        intConstants[0] = 10;
        intConstants[1] = 0;
        intConstants[2] = 193;
        intConstants[3] = 20;
        intConstants[4] = 1;
        intConstants[5] = 2;
        intConstants[6] = 3;
        intConstants[7] = 1000;
        intConstants[8] = 4;
        intConstants[9] = 5;
        intConstants[10] = 1375;
        intConstants[11] = 6;
        intConstants[12] = 7;
        intConstants[13] = 8;
    }

    private static void initStringConstants() {
        stringConstants = new String[7];
        stringConstants[0] = decryptBlock("", "");
        stringConstants[1] = decryptXor("", "");
        stringConstants[2] = decryptDes("", "");
        stringConstants[3] = decryptXor("", "");
        stringConstants[4] = decryptDes("", "");
        stringConstants[5] = decryptDes("", "");
        stringConstants[6] = decryptXor("", "");
    }

    // Base64 text decrypted with a key derived from the digest of the given key string
    private static String decryptBlock(String encoded, String keyText) {
        try {
            final SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(keyText.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            // intConstants[5] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(intConstants[5], key);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            // Failures are printed and yield null, so a table entry can be null.
            ex.printStackTrace();
            return null;
        }
    }

    // Base64 text decrypted with DES, keyed by the first 8 digest bytes of the given key string
    private static String decryptDes(String encoded, String keyText) {
        try {
            // intConstants[13] is 8, which cuts the digest to the 8-byte key that DES uses.
            final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(keyText.getBytes(StandardCharsets.UTF_8)), intConstants[13]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[5], key);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    // Base64 text XOR-ed character by character with the repeating key
    private static String decryptXor(String encoded, String keyText) {
        encoded = new String(Base64.getDecoder()
                .decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] k = keyText.toCharArray();
        int keyIndex = intConstants[1];
        final char[] s = encoded.toCharArray();
        // Each character is XOR-ed with the key character at keyIndex modulo the key length, so
        // the key repeats. With a 3-character key, position 4 uses k[1].
        for (int j = intConstants[1]; isMinus(j, s.length); j++) {
            sb.append((char) (s[j] ^ k[keyIndex % k.length]));
            keyIndex++;
        }
        return String.valueOf(sb);
    }
}
