/*
 * Does the crypt mode's bookkeeping. onCryptComplete turns the heroes' power into a gold reward
 * scaled by VIP and updates the CRYPT battle counters. It then notifies quest and progress
 * tracking. reviveHero charges diamonds and marks a hero for CRYPT. reviveCostFor and
 * shouldShowCryptResults read CryptData. All methods are static and work only on the player
 * context they are given.
 */
package com.prirevik.voxelgo.game.combat;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.GameException;
import com.prirevik.voxelgo.errors.ErrorCode;
import com.prirevik.voxelgo.game.data.StarLevel;
import com.prirevik.voxelgo.game.data.crypt.CryptStats;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.dungeon.Inventory;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.game.dungeon.PlayerFlag;
import com.prirevik.voxelgo.game.specialevent.EventView;
import com.prirevik.voxelgo.localization.TimeUtil;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.BattleOutcome;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.CryptData;
import com.prirevik.voxelgo.network.messages.LineupMessage;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import java.util.List;
import java.util.concurrent.TimeUnit;

public abstract class CryptHeroRevive {
   /**
    * Twelve ascending steps: 0 through 10, then 20.
    */
   public static final int[] LEVEL_THRESHOLDS = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 20};
   /** The same crypt difficulty steps under the name the difficulty selector uses. */
   public static final int[] MAX_ATTACK_STEPS = LEVEL_THRESHOLDS;
   private static final long MILLIS_PER_DAY = TimeUnit.MILLISECONDS.convert(1L, TimeUnit.DAYS);
   private static final long DAILY_REFRESH_TIME_OFFSET = TimeUnit.MILLISECONDS.convert(8L, TimeUnit.HOURS);
   private static final long WEEKLY_REFRESH_TIME_OFFSET = TimeUnit.MILLISECONDS.convert(24L, TimeUnit.HOURS);
   private static final long MONTHLY_REFRESH_TIME_OFFSET = TimeUnit.MILLISECONDS.convert(30L, TimeUnit.DAYS);

   public static void onCryptComplete(PlayerContext player, StarLevel starLevel, LineupMessage lineup, int progress, EventView events, BattleOutcome outcome, List<? extends Inventory> heroes) {
      // The pending "crypt" entry is dropped before any reward is granted.
      player.removeNamed("crypt");
      int gold = 0;

      for(Inventory hero : heroes) {
         // Each hero adds its enemy gold value times the CRYPT_GOLD_MULT perk, floored at 1. Two
         // heroes worth 100 each give 200 with perk 0 and 600 with perk 3.
         gold += CryptStats.getEnemyGoldValue(UnitStats.getPower(hero)) * Math.max(1, VIPStats.getPerkValue(player.getPriority(), BonusType.CRYPT_GOLD_MULT));
      }

      BattleMode mode = BattleMode.CRYPT;
      player.setTypeCount(mode, player.getCountOfType(mode) + 1);
      // The timestamp slot is advanced by the number of heroes, not by a time.
      player.setTypeTimestamp(mode, player.getTypeTimestamp(mode) + heroes.size());
      if (outcome == BattleOutcome.WIN) {
         // Only a win raises the level, while the count rises on every outcome.
         player.setTypeLevel(mode, player.getTypeLevel(mode) + 1);
      }

      RewardDrop reward = new RewardDrop();
      reward.resourceType = ResourceType.GOLD;
      reward.quantity = gold;
      // Gold is granted under the CRYPT source with the "crypt" tag. Quest and progress tracking
      // then run for wins and losses alike.
      GameHelper.grantRewardForSource(player, reward, BattleMode.CRYPT, events, false, false, new String[]{"crypt"});
      QuestTracker.recordBattleEnd(player, lineup, heroes, outcome);
      ProgressTriggers.recordCryptResult(player, starLevel, outcome, lineup.heroes, progress, UnitStats.getTotalPower(heroes));
   }

   /**
    * States 4 and 5 are free, state 3 uses the revive cost from the current CryptData, and every
    * other state costs 1.
    */
   public static int reviveCostFor(int state, CryptData data) {
      // state holds a 1-based ordinal
      switch(state) {
         case 4:
         case 5:
            return 0;
         case 3:
            return data.reviveCost;
         default:
            return 1;
      }
   }

   /**
    * False unless the pending quest exists and the crypt is unlocked. With no crypt data, results
    * show until the viewed flag is set. Before endTime the player must be able to take part and
    * be below the per-member attack limit. Once endTime has passed, results always show.
    */
   public static boolean shouldShowCryptResults(PlayerContext player) {
      if (!QuestHelper.hasPendingQuest23(player)) {
         return false;
      } else if (!FeatureFlags.isCryptUnlocked(player)) {
         return false;
      } else {
         // Read from the game-wide holder. When it is null, the result depends only on the viewed
         // flag.
         CryptData data = com.prirevik.voxelgo.GameHolder.game.getCryptData();
         if (data == null) {
            return !player.isSettingEnabled(PlayerFlag.VIEWED_CRYPT_RESULTS);
         } else if (TimeUtil.serverNow() <= data.endTime) {
            return data.youCanParticipate && data.yourAttackCount != data.perMemberAttackLimit && TimeUtil.serverNow() <= data.endTime;
         } else {
            return true;
         }
      }
   }

   public static void reviveHero(PlayerContext player, CharacterType heroType) throws GameException {
      Inventory hero = player.getInventory(heroType);
      if (hero == null) {
         throw new GameException(ErrorCode.MISSING_HERO);
      } else {
         int cost = CryptStats.getHeroRefreshCost();
         // Diamonds at the fixed refresh price are charged first, so the hero gets the CRYPT item
         // only after spendResource returns.
         ResourceHelper.spendResource(player, ResourceType.DIAMONDS, cost, new String[]{"Revive Fortress Hero", heroType.name()});
         hero.addItem(BattleMode.CRYPT);
      }
   }
}
