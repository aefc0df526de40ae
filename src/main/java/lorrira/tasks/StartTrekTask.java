/*
 * Handles the start and end of a trek for the LorriRa plugin, taking one step per run() call. It
 * acts only while the player is idle and the plugin reports itself not enabled. In the start area
 * it checks health, inventory space and stamina, then talks to a matching nearby NPC. Inside the
 * trek area it drops a named item, walks to the plugin's end area and talks to a matching NPC
 * there. When the start-area checks fail, it calls plugin.setEnabled(true). All strings and
 * numbers come from the static ints and strings tables, which are built before any instance
 * exists.
 */
package lorrira.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.lorriRa.LorriRaConfig;
import gg.normetro.lorriRa.LorriRaPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Skill;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(
      name = "Start trek task"
)
public class StartTrekTask extends Task {
   private final LorriRaPlugin plugin;
   private final LorriRaConfig config;
   /**
    * Rectangle on plane 0 spanning x 3420 to 3443 and y 3456 to 3491, set in the constructor.
    */
   WorldArea trekArea;
   Pattern namePattern;
   private static String[] strings;
   /**
    * Read by index throughout; ints[0] and ints[5] (0 and 1) also serve as the false and true
    * results.
    */
   private static int[] ints;

   /**
    * Returns true after an action and false when it does nothing; an open amount prompt is
    * answered with 0 before any other check.
    */
   public boolean run() {
      if (isNonZero(Dialog.isEnterInputOpen() ? 1 : 0)) {
         Dialog.enterAmount(ints[0]);
         return ints[5] != 0;
      } else if (isNonZero(this.plugin.isEnabled() ? 1 : 0)) {
         return ints[0] != 0;
      } else {
         Player local = Players.getLocal();
         if (isNull(local)) {
            return ints[0] != 0;
         } else if (isZero(local.isMoving() ? 1 : 0) && !isNonZero(local.isAnimating() ? 1 : 0)) {
            // Does nothing when the temple index equals ints[6], which is 2.
            if (isEqual(this.plugin.getTempleIndex(), ints[6])) {
               return ints[0] != 0;
            } else if (isNonZero(Dialog.isOpen() ? 1 : 0)) {
               return ints[0] != 0;
            } else if (isNonZero(this.plugin.getStartArea().contains(local) ? 1 : 0)) {
               // When healInBank is on and boosted hitpoints are at or below hpToBank, it enables
               // the plugin and returns false.
               if (isNonZero(this.config.healInBank() ? 1 : 0)
                     && isAtLeast(this.config.hpToBank(), Skills.getBoostedLevel(Skill.HITPOINTS))) {
                  this.plugin.setEnabled(ints[5] != 0);
                  return ints[0] != 0;
               }

               // Any start-area interaction requires strings[1] in the inventory.
               if (isNonZero(Inventory.contains(new String[]{strings[ints[5]]}) ? 1 : 0)) {
                  int freeSlots = Inventory.getFreeSlots();
                  // Free slots minus up to 3 items named strings[2] or strings[3] must be at least
                  // 6. With 8 free slots and two such items, 8 - 2 = 6 passes. With five such
                  // items only 3 are counted, and 8 - 3 = 5 fails. In addition, stamina must be 0
                  // or an item naming strings[15] with action strings[16] must be carried.
                  if (isAtLeast(
                           freeSlots - Math.min(ints[7], Inventory.getAll(new String[]{strings[ints[6]], strings[ints[7]]}).size()),
                           ints[8]
                        )
                        && (
                           !isNonZero(this.config.stamina())
                              || !isZero(Inventory.contains(item -> isNonZero(item.getName().contains(strings[ints[19]]) ? 1 : 0)
                                    && isNonZero(item.hasAction(strings[ints[20]]) ? 1 : 0)) ? 1 : 0)
                        )) {
                     // Matches an NPC whose name contains strings[11] and also strings[13] or
                     // strings[14], and that offers the strings[12] action.
                     NPC nearest = NPCs.getNearest(
                        npc -> isNonZero(npc.getName().contains(strings[ints[15]]) ? 1 : 0)
                           && isNonZero(npc.hasAction(strings[ints[16]]) ? 1 : 0)
                           && (
                              !isZero(npc.getName().contains(strings[ints[17]]) ? 1 : 0)
                                 || isNonZero(npc.getName().contains(strings[ints[18]]) ? 1 : 0)
                           )
                     );
                     // Only talk to the NPC when it is close, otherwise walk back to the start area
                     if (isNotNull(nearest) && isLessThan(local.distanceTo(nearest), ints[9])) {
                        // Uses action strings[4], then sleeps for ints[11], which is 5.
                        nearest.interact(strings[ints[10]]);
                        sleep(ints[11]);
                        return ints[5] != 0;
                     }

                     // A matching NPC that is missing or 10 or more tiles away leads here.
                     Movement.walkTo(this.plugin.getStartArea());
                     return ints[5] != 0;
                  }
               }

               // Reached when strings[1] is missing or the space or stamina check fails.
               this.plugin.setEnabled(ints[5] != 0);
               return ints[0] != 0;
            } else {
               if (isNonZero(this.trekArea.contains(local) ? 1 : 0)) {
                  // When dropAll reports true, dropping takes the whole step; walking and talking
                  // wait for a later call.
                  if (isNonZero(Inventory.dropAll(new String[]{strings[ints[11]]}) ? 1 : 0)) {
                     return ints[5] != 0;
                  }

                  if (!isNonZero(this.plugin.getEndArea().contains(local) ? 1 : 0)) {
                     Movement.walkTo(this.plugin.getEndArea());
                     return ints[5] != 0;
                  }

                  // Uses the same filter shape as the start area: name parts strings[7], then
                  // strings[9] or strings[10], with action strings[8]; the match then gets action
                  // strings[6].
                  NPC nearest = NPCs.getNearest(
                     npc -> isNonZero(npc.getName().contains(strings[ints[12]]) ? 1 : 0)
                        && isNonZero(npc.hasAction(strings[ints[13]]) ? 1 : 0)
                        && (
                           !isZero(npc.getName().contains(strings[ints[14]]) ? 1 : 0)
                              || isNonZero(npc.getName().contains(strings[ints[9]]) ? 1 : 0)
                        )
                  );
                  if (isNotNull(nearest)) {
                     nearest.interact(strings[ints[8]]);
                     sleep(ints[11]);
                     return ints[5] != 0;
                  }
               }

               // Outside the start and trek areas, or when no NPC matches, the method returns
               // false.
               return ints[0] != 0;
            }
         } else {
            return ints[0] != 0;
         }
      }
   }

   private static boolean isNull(Object x) {
      return x == null;
   }

   private static boolean isNonZero(int x) {
      return x != 0;
   }

   private static boolean isAtLeast(int x, int y) {
      return x >= y;
   }

   private static boolean isLessThan(int x, int y) {
      return x < y;
   }

   private static boolean isEqual(int x, int y) {
      return x == y;
   }

   private static boolean isZero(int x) {
      return x == 0;
   }

   private static boolean isNotNull(Object x) {
      return x != null;
   }

   @Inject
   public StartTrekTask(LorriRaPlugin plugin, LorriRaConfig config) {
      // The static block has already filled strings and ints, because class initialization runs
      // before any constructor.
      this.namePattern = Pattern.compile(strings[ints[0]]);
      this.trekArea = new WorldArea(
         new WorldPoint(ints[1], ints[2], ints[0]), new WorldPoint(ints[3], ints[4], ints[0])
      );
      this.config = config;
      this.plugin = plugin;
   }

   // Base64-decodes the text, then XORs it with the repeating key
   private static String decodeXor(String str, String key) {
      str = new String(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder sb = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int idx = ints[0];
      char[] cs = str.toCharArray();
      int len = cs.length;
      int i = ints[0];

      while (isLessThan(i, len)) {
         char c = cs[i];
         // The key position wraps by the key length, so with a 3-character key, five characters
         // use key positions 0, 1, 2, 0, 1.
         sb.append((char)(c ^ keyChars[idx % keyChars.length]));
         idx++;
         i++;
      }

      return String.valueOf(sb);
   }

   /**
    * Uses the first 8 bytes (ints[13]) of the password digest as the DES key, since DES takes an
    * 8-byte key, and decrypts in mode 2, which is Cipher.DECRYPT_MODE; any exception is printed
    * and null is returned.
    */
   private static String decryptDes(String str, String password) {
      try {
         SecretKeySpec key = new SecretKeySpec(
            Arrays.copyOf(
               MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), ints[13]
            ),
            "DES"
         );
         Cipher cipher = Cipher.getInstance("DES");
         cipher.init(ints[6], key);
         return new String(cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   /**
    * Follows the same steps as decryptDes but keys with the full digest; a failure also yields
    * null.
    */
   private static String decryptCipher(String str, String password) {
      try {
         SecretKeySpec key = new SecretKeySpec(
            MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), ""
         );
         Cipher cipher = Cipher.getInstance("");
         cipher.init(ints[6], key);
         return new String(cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   private static void initStringConstants() {
      // Each of the 17 slots (ints[21]) is filled exactly once, and always through ints, so
      // strings[ints[10]] is strings[4].
      strings = new String[ints[21]];
      strings[ints[0]] = decodeXor("", "");
      strings[ints[5]] = decodeXor("", "");
      strings[ints[6]] = decodeXor("", "");
      strings[ints[7]] = decodeXor("", "");
      strings[ints[10]] = decryptDes("", "");
      strings[ints[11]] = decodeXor("", "");
      strings[ints[8]] = decodeXor("", "");
      strings[ints[12]] = decodeXor("", "");
      strings[ints[13]] = decodeXor("", "");
      strings[ints[14]] = decryptCipher("", "");
      strings[ints[9]] = decryptDes("", "");
      strings[ints[15]] = decodeXor("", "");
      strings[ints[16]] = decryptDes("", "");
      strings[ints[17]] = decryptDes("", "");
      strings[ints[18]] = decodeXor("", "");
      strings[ints[19]] = decryptCipher("", "");
      strings[ints[20]] = decryptCipher("", "");
   }

   static {
      // The ints come first, because initStringConstants sizes its array with ints[21] and every
      // decoder reads ints.
      initIntConstants();
      initStringConstants();
   }

   private static void initIntConstants() {
      // ints[1] to ints[4] are the trek-area corner coordinates; most other entries are strings
      // indexes or the thresholds used in run().
      ints = new int[22];
      ints[0] = 0;
      ints[1] = 3420;
      ints[2] = 3456;
      ints[3] = 3443;
      ints[4] = 3491;
      ints[5] = 1;
      ints[6] = 2;
      ints[7] = 3;
      ints[8] = 6;
      ints[9] = 10;
      ints[10] = 4;
      ints[11] = 5;
      ints[12] = 7;
      ints[13] = 8;
      ints[14] = 9;
      ints[15] = 11;
      ints[16] = 12;
      ints[17] = 13;
      ints[18] = 14;
      ints[19] = 15;
      ints[20] = 16;
      ints[21] = 17;
   }
}
