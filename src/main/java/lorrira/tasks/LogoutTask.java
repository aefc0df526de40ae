package lorrira.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.lorriRa.LorriRaConfig;
import gg.normetro.lorriRa.LorriRaPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Player;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Game;

@TaskDesc(name = "Logging out", priority = Integer.MAX_VALUE - 1, blocking = true)
public class LogoutTask extends Task {
  private final LorriRaConfig config;
  private final RewardTracker rewardTracker;
  private final LorriRaPlugin plugin;
  private Player localPlayer;

  @Inject
  public LogoutTask(
      LorriRaPlugin plugin,
      LorriRaConfig config,
      RewardTracker rewardTracker) {
    this.config = config;
    this.rewardTracker = rewardTracker;
    this.plugin = plugin;
  }

  @Override
  public boolean run() {
    if (isZero(plugin.isCompleted() ? 1 : 0)) {
      return false;
    }
    Player localPlayer = Players.getLocal();
    if (isZero(plugin.getStartArea().contains(localPlayer) ? 1 : 0) && isZero(plugin.getEndArea().contains(localPlayer) ? 1 : 0)) {
      return false;
    }
    Game.logout();
    System.out.println(strings[0]);
    return false;
  }

  private static void initStrings() {
    strings = new String[1];
    strings[0] = decryptBlowfish("", "");
  }

  private static String decryptBlowfish(String base64Ciphertext, String password) {
    try {
      SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), "Blowfish");
      Cipher cipher = Cipher.getInstance("Blowfish");
      cipher.init(2, secretKeySpec);
      byte[] ciphertext = Base64.getDecoder().decode(base64Ciphertext.getBytes(StandardCharsets.UTF_8));
      byte[] plaintext = cipher.doFinal(ciphertext);
      return new String(plaintext, StandardCharsets.UTF_8);
    } catch (Exception exception) {
      exception.printStackTrace();
      return null;
    }
  }

  private static boolean isZero(int value) {
    return value == 0;
  }

  private static void initIntConstants() {
    intConstants = new int[3];
    intConstants[0] = 0x0 & ~0x0;
    intConstants[1] = 1;
    intConstants[2] = 2;
  }

  static {
    initIntConstants();
    initStrings();
  }

  private static String[] strings;
  private static int[] intConstants;
}
