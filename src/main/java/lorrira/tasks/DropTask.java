package lorrira.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.lorriRa.LorriRaPlugin;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.inject.Inject;

import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Drop task")
public class DropTask extends Task {

  private final LorriRaPlugin plugin;

  @Inject
  public DropTask(LorriRaPlugin plugin) {
    this.plugin = plugin;
  }

  @Override
  public boolean run() {
    if (isZero(Inventory.isFull() ? 1 : 0)) {
      return false;
    }
    return Inventory.dropAll(strings[0]);
  }

  private static boolean lessThan(int a, int b) {
    return a < b;
  }

  private static void initStrings() {
    strings = new String[1];
    strings[0] = decodeXorString("", "");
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
      int n = textChars[textIndex];
      stringBuilder.append((char) (n ^ keyChars[keyIndex % keyChars.length]));
      ++textIndex;
      ++keyIndex;
    }
    return String.valueOf(stringBuilder);
  }

  private static boolean isZero(int a) {
    return a == 0;
  }

  private static void initIntConstants() {
    intConstants = new int[2];
    intConstants[0] = 0;
    intConstants[1] = 1;
  }

  static {
    initIntConstants();
    initStrings();
  }

  private static String[] strings;
  private static int[] intConstants;
}
