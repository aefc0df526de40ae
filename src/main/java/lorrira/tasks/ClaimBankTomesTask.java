/*
 * Claims experience tomes while the claimBankTomes option is on, taking one step per run() call:
 * it opens the bank, withdraws tomes, or uses tomes already carried. The static block fills ints
 * and strings before any instance exists, and run() reads both.
 */
package lorrira.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.lorriRa.LorriRaConfig;
import gg.normetro.lorriRa.LorriRaPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.Player;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;

@TaskDesc(
      name = "Banking",
      priority = Integer.MAX_VALUE,
      blocking = true
)
public class ClaimBankTomesTask extends Task {
   private final LorriRaPlugin plugin;
   private final RewardTracker rewardTracker;
   private static String[] strings;
   private Player localPlayer;
   /**
    * Holds the RewardType.XP_TOME ids, which both the inventory filter and the bank withdraw
    * filter match against.
    */
   private List<Integer> tomeIds = RewardType.XP_TOME.getItemIds();
   private static int[] ints;
   private final LorriRaConfig config;

   private static boolean isZero(int x) {
      return x == 0;
   }

   private static boolean isNonZero(int x) {
      return x != 0;
   }

   private static boolean isLessThan(int x, int y) {
      return x < y;
   }

   /**
    * The password digest is the Blowfish key, and ints[3] is 2, which is Cipher.DECRYPT_MODE; any
    * exception is printed and null is returned.
    */
   private static String decryptBlowfish(String str, String password) {
      try {
         SecretKeySpec key = new SecretKeySpec(
            MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), "Blowfish"
         );
         Cipher cipher = Cipher.getInstance("Blowfish");
         cipher.init(ints[3], key);
         return new String(cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   private static void initIntConstants() {
      ints = new int[4];
      ints[0] = 0;
      ints[1] = 1;
      // 90 ^ 70 = 28, the withdraw amount.
      ints[2] = 90 ^ 70;
      ints[3] = 2;
   }

   static {
      // The ints must be set first, because initStringConstants sizes its array with ints[1] and
      // decryptBlowfish reads ints[3].
      initIntConstants();
      initStringConstants();
   }

   /**
    * Returns false without acting when claimBankTomes is off, and true after each step it takes.
    */
   public boolean run() {
      if (isZero(this.config.claimBankTomes() ? 1 : 0)) {
         return ints[0] != 0;
      } else {
         List<Item> items = Inventory.getAll(item -> this.tomeIds.contains(item.getId()));
         // No tomes carried: open the bank and withdraw some
         if (isNonZero(items.isEmpty() ? 1 : 0)) {
            if (isZero(Bank.isOpen() ? 1 : 0)) {
               Bank.open();
               return ints[1] != 0;
            } else {
               // Withdraws 28 matching tomes; the next run() then finds them in the inventory.
               Bank.withdraw(item -> this.tomeIds.contains(item.getId()), ints[2], Bank.WithdrawMode.ITEM);
               return ints[1] != 0;
            }
         } else {
            // With perTick 3 and five tomes, items 0 to 2 get the strings[0] action; perTick 0
            // uses none but still returns true.
            for(int i = ints[0]; isLessThan(i, Math.min(this.config.perTick(), items.size())); ++i) {
               items.get(i).interact(strings[ints[0]]);
            }

            return ints[1] != 0;
         }
      }
   }

   @Inject
   public ClaimBankTomesTask(LorriRaPlugin plugin, LorriRaConfig config, RewardTracker rewardTracker) {
      this.config = config;
      this.rewardTracker = rewardTracker;
      this.plugin = plugin;
   }

   private static void initStringConstants() {
      strings = new String[ints[1]];
      strings[ints[0]] = decryptBlowfish("", "");
   }
}
