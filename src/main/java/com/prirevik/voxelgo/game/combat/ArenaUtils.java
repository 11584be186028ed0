/*
 * Keeps each player's daily counters, which are stored by name. getDefaultLimit gives a label's
 * daily allowance and getResetLimit gives a key's cap, taken from VIP perks or DungeonStats.
 * performDailyReset zeroes every named count and rewrites every label's maximum once per day, with
 * the day boundary shifted by RESET_OFFSET_MILLIS. The time of the last reset is stored as the
 * LAST_USER_DAILY_RESET cooldown, which the next check compares against.
 */
package com.prirevik.voxelgo.game.combat;

import com.prirevik.voxelgo.game.data.dungeon.DungeonStats;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.localization.TimeUtil;
import com.prirevik.voxelgo.network.messages.DurationKind;

import java.util.concurrent.TimeUnit;

public abstract class ArenaUtils {
   /**
    * Five hours in milliseconds (18,000,000). It shifts both the same-day test and the next reset
    * instant.
    */
   public static final long RESET_OFFSET_MILLIS = TimeUnit.MILLISECONDS.convert(5L, TimeUnit.HOURS);

   /**
    * Unknown keys get 0, except keys starting with CAMPAIGN_ELITE_, which get 3. For example,
    * "mountain_caves" gives 2 and "CAMPAIGN_ELITE_7" gives 3.
    */
   public static int getDefaultLimit(String key) {
      switch(key) {
         case "daily_signin":
            return 1;
         case "daily_signin_vip":
            return 1;
         case "quest_monthlyDiamonds":
            return 1;
         case "challenges_focus":
            return 5;
         case "challenges_fury":
            return 5;
         case "challenges_finesse":
            return 5;
         case "chest_silver_chance":
            return 5;
         case "mountain_caves":
            return 2;
         case "mountain_summit":
            return 2;
         default:
            return key.startsWith("CAMPAIGN_ELITE_") ? 3 : 0;
      }
   }

   /**
    * Most caps come from the VIP perk for the player's priority, and the torch and endless-dungeon
    * caps come from DungeonStats. Keys starting with RESET_ELITE_ use ELITE_RESET, and any other
    * key yields -1.
    */
   public static int getResetLimit(PlayerContext player, String key) {
      switch(key) {
         case "battle_arena_attack":
            return 5;
         case "battle_arena_reset":
            return VIPStats.getPerkValue(player.getPriority(), BonusType.BATTLE_ARENA_RESET);
         case "buy_stamina":
            return VIPStats.getPerkValue(player.getPriority(), BonusType.STAMINA_PURCHASE);
         case "buy_gold":
            return VIPStats.getPerkValue(player.getPriority(), BonusType.ALCHEMY);
         case "expedition_reset":
            return VIPStats.getPerkValue(player.getPriority(), BonusType.EXPEDITION_RUN);
         case "royal_attack_purchases":
            return VIPStats.getPerkValue(player.getPriority(), BonusType.ROYAL_TOURNAMENT_RESET);
         case "buy_torches":
            return DungeonStats.getMaxDailyTorchBuys();
         case "dungeon_endless_reset":
            return DungeonStats.getMaxDailyResets();
         case "challenges_focus_reset":
            return VIPStats.getPerkValue(player.getPriority(), BonusType.CHALLENGE_RESETS);
         case "challenges_fury_reset":
            return VIPStats.getPerkValue(player.getPriority(), BonusType.CHALLENGE_RESETS);
         case "challenges_finesse_reset":
            return VIPStats.getPerkValue(player.getPriority(), BonusType.CHALLENGE_RESETS);
         case "mountain_summit_reset":
            return VIPStats.getPerkValue(player.getPriority(), BonusType.MOUNTAIN_RESETS);
         case "mountain_caves_reset":
            return VIPStats.getPerkValue(player.getPriority(), BonusType.MOUNTAIN_RESETS);
         default:
            return key.startsWith("RESET_ELITE_") ? VIPStats.getPerkValue(player.getPriority(), BonusType.ELITE_RESET) : -1;
      }
   }

   public static int getRemainingResets(PlayerContext player, String key) {
      // An unknown key has cap -1, so the result is negative: after two uses, -1 - 2 = -3.
      return getResetLimit(player, key) - player.getNamedValue(key);
   }

   public static void checkDailyReset(PlayerContext player) {
      performDailyReset(player, false);
   }

   public static void performDailyReset(PlayerContext player, boolean force) {
      long now = TimeUtil.serverNow();
      // Runs when forced, or when the stored last reset is not on the same offset day as now.
      if (force || !TimeUtil.sameDayWithOffset(player, now, player.getCooldownEnd(DurationKind.LAST_USER_DAILY_RESET), RESET_OFFSET_MILLIS)) {
         for(String key : player.getNamedKeys()) {
            // Counts are zeroed before maximums are rewritten; each loop covers the keys and
            // labels the player holds right now.
            player.setNamedCount(key, 0);
         }

         for(String label : player.getNamedLabels()) {
            int limit = getDefaultLimit(label);
            player.setNamedMax(label, limit);
         }

         // Stamping after the reset makes later unforced calls that day skip the block.
         player.setCooldownEnd(DurationKind.LAST_USER_DAILY_RESET, now);
         QuestHelper.claimAllAchievements(player);
      }

   }

   public static long getNextDailyReset(PlayerContext player, boolean force) {
      long nextReset = TimeUtil.nextResetFrom(RESET_OFFSET_MILLIS);
      // If server time is already past the computed reset, one day (86,400,000 ms) is added so the
      // result lies ahead.
      return TimeUtil.serverNow() > nextReset ? nextReset + TimeUnit.MILLISECONDS.convert(1L, TimeUnit.DAYS) : nextReset;
   }
}
