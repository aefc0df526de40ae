package lorrira.tasks;

import com.google.inject.Inject;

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

import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.Skill;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;

@TaskDesc(name = "Banking", priority = 15, blocking = true)
public class BankingTask extends Task {
  private final LorriRaConfig config;
  private final RewardTracker rewardTracker;
  private final LorriRaPlugin plugin;
  private Player localPlayer;

  @Inject
  public BankingTask(
      LorriRaPlugin plugin,
      LorriRaConfig config,
      RewardTracker rewardTracker) {
    this.config = config;
    this.rewardTracker = rewardTracker;
    this.plugin = plugin;
  }

  @Override
  public boolean run() {
    this.localPlayer = Players.getLocal();
    if (isNull(localPlayer)) {
      return false;
    }

    if (isZero(plugin.isEnabled() ? 1 : 0)) {
      return false;
    }

    Item food = Inventory.getFirst(config.food().getItemId());
    if (isNotNull(food) && notEquals(Skills.getBoostedLevel(Skill.HITPOINTS), Skills.getLevel(Skill.HITPOINTS))) {
      food.interact(strings[0], strings[1]);
      sleep(3);
      return true;
    } else if (isNonZero(config.healInBank() ? 1 : 0) && isNonZero(Bank.isOpen() ? 1 : 0) && notEquals(Skills.getBoostedLevel(Skill.HITPOINTS), Skills.getLevel(Skill.HITPOINTS))) {
      double foodsNeeded = (double) (Skills.getLevel(Skill.HITPOINTS) - Skills.getBoostedLevel(Skill.HITPOINTS)) / (config.food().getHealAmount());
      int actualNeeded = (int) Math.ceil(foodsNeeded);
      Bank.withdraw(config.food().getItemId(), actualNeeded, Bank.WithdrawMode.ITEM);
      sleep(1);
      return true;
    }

    // Inventory is ready (and hitpoints are full when healing in the bank): close the bank and
    // head to the start area
    if (isNonZero(plugin.getInventorySetup().matchesInventory() ? 1 : 0) && (!isNonZero(config.healInBank() ? 1 : 0)
        || isAtLeast(Skills.getBoostedLevel(Skill.HITPOINTS), Skills.getLevel(Skill.HITPOINTS)))) {
      if (isNonZero(Bank.isOpen() ? 1 : 0)) {
        Bank.close();
        sleep(1);
        return true;
      } else if (isZero(Bank.isOpen() ? 1 : 0)) {
        if (isZero(plugin.getStartArea().contains(localPlayer) ? 1 : 0)) {
          Movement.walkTo(plugin.getStartArea());
          return true;
        } else {
          plugin.setEnabled(false);
          return false;
        }
      }
    }

    if (isNonZero(Bank.isOpen() ? 1 : 0)) {
      plugin.getInventorySetup().withdraw();
      sleep(4);
      return true;
    }

    BankLocation bank = BankLocation.getNearest();
    if (bank.getArea().distanceTo2D(localPlayer.getWorldArea()) < 8) {
      TileObject bankChest = TileObjects.getNearest(
          obj ->
              isNonZero(obj.getName().contains(strings[4]) ? 1 : 0)
                  && isNonZero(obj.hasAction(strings[5]) ? 1 : 0)
      );
      if (isNull(bankChest)) {
        System.out.print(strings[2]);
        plugin.forceStop();
      }
      if (isNotNull(bankChest) && isZero(localPlayer.isMoving() ? 1 : 0)) {
        bankChest.interact(strings[3]);
        return true;
      }
    } else {
      Movement.walkTo(bank);
      return true;
    }
    return false;
  }

  private static void initStrings() {
    strings = new String[6];
    strings[0] = decodeXorString("", "");
    strings[1] = decodeXorString("", "");
    strings[2] = decodeXorString("", "");
    strings[3] = decryptDigest("", "");
    strings[4] = decryptDes("", "");
    strings[5] = decodeXorString("", "");
  }

  private static void initIntConstants() {
    intConstants = new int[8];
    intConstants[0] = 0;
    intConstants[1] = 1;
    intConstants[2] = 2;
    intConstants[3] = 3;
    intConstants[4] = 4;
    intConstants[5] = 8;
    intConstants[6] = 5;
    intConstants[7] = 6;
  }

  private static String decryptDes(String base64Ciphertext, String password) {
    try {
      SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), intConstants[5]), "DES");
      Cipher cipher = Cipher.getInstance("DES");
      cipher.init(2, secretKeySpec);
      byte[] ciphertext = Base64.getDecoder().decode(base64Ciphertext.getBytes(StandardCharsets.UTF_8));
      byte[] plaintext = cipher.doFinal(ciphertext);
      return new String(plaintext, StandardCharsets.UTF_8);
    } catch (Exception exception) {
      exception.printStackTrace();
      return null;
    }
  }

  private static String decryptDigest(String base64Ciphertext, String password) {
    try {
      SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), "");
      Cipher cipher = Cipher.getInstance("");
      cipher.init(2, secretKeySpec);
      byte[] ciphertext = Base64.getDecoder().decode(base64Ciphertext.getBytes(StandardCharsets.UTF_8));
      byte[] plaintext = cipher.doFinal(ciphertext);
      return new String(plaintext, StandardCharsets.UTF_8);
    } catch (Exception exception) {
      exception.printStackTrace();
      return null;
    }
  }

  private static boolean notEquals(int a, int b) {
    return a != b;
  }

  private static String decodeXorString(String base64Ciphertext, String key) {
    base64Ciphertext = new String(Base64.getDecoder().decode(base64Ciphertext.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
    StringBuilder stringBuilder = new StringBuilder();
    char[] keyChars = key.toCharArray();
    int keyIndex = intConstants[0];
    char[] textChars = base64Ciphertext.toCharArray();
    int textLength = textChars.length;
    int textIndex = intConstants[0];
    while (lessThan(textIndex, textLength)) {
      char textChar = textChars[textIndex];
      stringBuilder.append((char) (textChar ^ keyChars[keyIndex % keyChars.length]));
      ++textIndex;
      ++keyIndex;
    }
    return String.valueOf(stringBuilder);
  }

  private static boolean lessThan(int a, int b) {
    return a < b;
  }

  private static boolean isZero(int a) {
    return a == 0;
  }

  private static boolean isAtLeast(int a, int b) {
    return a >= b;
  }

  private static boolean isNonZero(int a) {
    return a != 0;
  }

  private static boolean isNotNull(Object a) {
    return a != null;
  }

  private static boolean isNull(Object a) {
    return a == null;
  }

  static {
    initIntConstants();
    initStrings();
  }

  private static String[] strings;
  private static int[] intConstants;
}
