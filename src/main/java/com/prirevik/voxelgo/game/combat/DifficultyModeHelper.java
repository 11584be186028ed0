/*
 * Sends each query about the two mountain modes and three challenge modes to the matching
 * DifficultyModeStats. Those stats supply lineups, level sets, keys, costs and cooldown types.
 * Entry checks, results, raids and resets share per-player named values: the name key holds the
 * remaining chances, the subtitle key a run tally and the description key the resets used. The
 * reward type holds an end time, which is compared with server time. checkModeEntry must pass
 * before recordModeResult changes anything. resetModeAttempts refills chances and clears the
 * cooldown.
 */
package com.prirevik.voxelgo.game.combat;

import com.badlogic.gdx.utils.IntSet;
import com.prirevik.common.StatMatcher;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.GameException;
import com.prirevik.voxelgo.errors.ErrorCode;
import com.prirevik.voxelgo.game.data.DifficultyModeStats;
import com.prirevik.voxelgo.game.data.StarLevel;
import com.prirevik.voxelgo.game.data.challenges.ChallengesStats;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.data.misc.TeamLevelStats;
import com.prirevik.voxelgo.game.data.misc.Unlockable;
import com.prirevik.voxelgo.game.data.misc.Unlockables;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.game.data.mountain.MountainStats;
import com.prirevik.voxelgo.game.dungeon.Inventory;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.game.dungeon.UnitState;
import com.prirevik.voxelgo.game.specialevent.EventView;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.localization.TimeUtil;
import com.prirevik.voxelgo.network.messages.AttackType;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.BattleOutcome;
import com.prirevik.voxelgo.network.messages.BattleType;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.MapBackground;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.simulation.formation.Lineup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DifficultyModeHelper {
   private static final long MILLIS_PER_MINUTE = TimeUnit.MILLISECONDS.convert(1L, TimeUnit.MINUTES);

   /**
    * Only these five modes have stats; any other mode throws IllegalArgumentException, so every
    * helper that calls this rejects other modes the same way.
    */
   public static DifficultyModeStats<?> getModeStats(BattleMode mode) {
      switch(mode) {
         case MOUNTAIN_CAVES:
            return MountainStats.caves;
         case MOUNTAIN_SUMMIT:
            return MountainStats.summit;
         case CHALLENGES_FINESSE:
            return ChallengesStats.finesse;
         case CHALLENGES_FOCUS:
            return ChallengesStats.focus;
         case CHALLENGES_FURY:
            return ChallengesStats.fury;
         default:
            throw new IllegalArgumentException("Invalid difficulty mode: " + mode.name());
      }
   }

   public static MapBackground getMapBackground(PlayerContext player, BattleMode mode, StarLevel starLevel) {
      return getModeStats(mode).getEnvironment(player, starLevel);
   }

   public static int getMaxRunsPerDay(BattleMode mode) {
      // Called only so that other modes throw; each supported mode gets 2 runs.
      getModeStats(mode);
      return 2;
   }

   public static Lineup createLineup(PlayerContext player, BattleMode mode, StarLevel starLevel, int stage) {
      return getModeStats(mode).createBattle(player, starLevel, stage);
   }

   public static int getStarEnergy(StarLevel starLevel) {
      // Addition binds tighter than the shift, so this is 4 + (ordinal + 1) * 2. The first star
      // level gives 6 and the third gives 10.
      return 4 + (starLevel.ordinal() + 1 << 1);
   }

   public static int getMinLevel(BattleMode mode, StarLevel starLevel) {
      return getModeStats(mode).getMinLevel(starLevel);
   }

   public static Collection<UnitState> getUnitStates(PlayerContext player, BattleMode mode, StarLevel starLevel, EventView events) {
      return getModeStats(mode).createRun(player, starLevel, events).getDisplayItems();
   }

   public static IntSet getValidLevels(BattleMode mode) {
      return getModeStats(mode).getValidLevels();
   }

   public static boolean isModeAvailable(BattleMode mode, PlayerContext player, EventView events) {
      // A mode opened by an event is available regardless of the weekday.
      if (events.isModeOpen(mode)) {
         return true;
      } else {
         int weekday = TimeUtil.currentWeekday(player);
         // The mode's valid-level set is read here as weekday numbers.
         return getModeStats(mode).getValidLevels().contains(weekday);
      }
   }

   /**
    * Searches from today through day 7, then wraps to days 1 through 7, and returns 0 if no day is
    * valid. With today 6 and only day 2 valid, the first loop checks 6 and 7, and the second
    * returns 2.
    */
   public static int getNextAvailableDay(BattleMode mode, PlayerContext player) {
      int today = TimeUtil.currentWeekday(player);

      int day;
      for(day = today; day < 8; ++day) {
         if (getModeStats(mode).getValidLevels().contains(day)) {
            return day;
         }
      }

      for(day = 1; day < 8; ++day) {
         if (getModeStats(mode).getValidLevels().contains(day)) {
            return day;
         }
      }

      return 0;
   }

   /**
    * Same search as getNextAvailableDay, but returns the distance. Today 6 with only day 2 valid
    * gives 2 + 7 - 6 = 3, and a valid today gives 0.
    */
   public static int getDaysUntilAvailable(BattleMode mode, PlayerContext player) {
      int today = TimeUtil.currentWeekday(player);

      int day;
      for(day = today; day < 8; ++day) {
         if (getModeStats(mode).getValidLevels().contains(day)) {
            return day - today;
         }
      }

      for(day = 1; day < 8; ++day) {
         if (getModeStats(mode).getValidLevels().contains(day)) {
            return day + 7 - today;
         }
      }

      return 0;
   }

   public static BattleMode pickNextMode(PlayerContext player, Collection<BattleMode> modes, EventView events) {
      if (modes.isEmpty()) {
         return null;
      } else {
         long now = TimeUtil.serverNow();
         // Sorting a copy leaves the caller's collection untouched. The mode that
         // ProgressComparator ranks first at the current server time is returned.
         ArrayList sorted = new ArrayList(modes);
         Collections.sort(sorted, new ProgressComparator(player, events, now));
         return (BattleMode)sorted.get(0);
      }
   }

   public static BonusType getRequiredBonus(BattleMode mode, StarLevel starLevel) {
      return getModeStats(mode).getRequirements();
   }

   public static BattleType getBattleType(BattleMode mode) {
      return getModeStats(mode).getUnlockType();
   }

   public static BattleMode toMode(BattleType type) {
      // Maps the five difficulty battle types to their modes; other types give null.
      switch(type) {
         case MOUNTAIN_CAVES:
            return BattleMode.MOUNTAIN_CAVES;
         case MOUNTAIN_SUMMIT:
            return BattleMode.MOUNTAIN_SUMMIT;
         case CHALLENGES_FINESSE:
            return BattleMode.CHALLENGES_FINESSE;
         case CHALLENGES_FOCUS:
            return BattleMode.CHALLENGES_FOCUS;
         case CHALLENGES_FURY:
            return BattleMode.CHALLENGES_FURY;
         default:
            return null;
      }
   }

   public static CharSequence getModeTitle(BattleMode mode) {
      switch(mode) {
         case CHALLENGES_FOCUS:
            return AboutLabels.CHALLENGES_FOCUS;
         case CHALLENGES_FURY:
            return AboutLabels.CHALLENGES_FURY;
         case CHALLENGES_FINESSE:
            return AboutLabels.CHALLENGES_FINESSE;
         default:
            return "";
      }
   }

   public static StatMatcher<Inventory> getMatcher(BattleMode mode) {
      // Each call for a challenge mode builds a new predicate; any other mode gets null.
      switch(mode) {
         case CHALLENGES_FOCUS:
            return new FocusUnitPredicate();
         case CHALLENGES_FURY:
            return new FuryUnitPredicate();
         case CHALLENGES_FINESSE:
            return new FinesseUnitPredicate();
         default:
            return null;
      }
   }

   public static boolean isUnlockedForLevel(BattleMode mode, StarLevel starLevel) {
      Unlockable unlockable = Unlockable.fromActivity(mode, starLevel);
      // Compares against the highest team level there is, not the player's level. A missing
      // unlockable gives false.
      return unlockable == null ? false : Unlockables.getRequiredLevel(unlockable) <= TeamLevelStats.getMaxLevel();
   }

   public static String getNameKey(BattleMode mode) {
      return getModeStats(mode).getNameKey();
   }

   public static String getDescriptionKey(BattleMode mode) {
      return getModeStats(mode).getDescriptionKey();
   }

   public static int getModeCounter(PlayerContext player, BattleMode mode) {
      // The description key also serves as the resets-used counter that resetModeAttempts reads
      // and getDiamondCost prices by.
      String key = getModeStats(mode).getDescriptionKey();
      return player.getNamedValue(key);
   }

   public static int getEnergyCost(BattleMode mode, int resets) {
      return getModeStats(mode).getEnergyCost(resets);
   }

   public static AttackType getCooldownType(BattleMode mode) {
      return getModeStats(mode).getRewardType();
   }

   private static long getModeCooldown(PlayerContext player, BattleMode mode) {
      return getModeStats(mode).getVipBonus(player);
   }

   public static void recordModeResult(
      PlayerContext player,
      BattleMode mode,
      StarLevel starLevel,
      EventView events,
      BattleOutcome outcome,
      int stars,
      int progress,
      Collection<RewardDrop> rewards,
      Collection<CharacterType> heroes,
      int unitCount,
      int extraProgress,
      long cooldownMillis
   ) throws GameException {
      // Validated first, so a locked mode, no chances left or a running cooldown throws before any
      // counter changes.
      checkModeEntry(player, mode, starLevel);
      String subtitleKey = getModeStats(mode).getSubtitle();
      String nameKey = getModeStats(mode).getNameKey();
      AttackType rewardType = getModeStats(mode).getRewardType();
      String[] sourceTags = new String[]{mode.name(), starLevel.name()};
      player.setTypeCount(mode, player.getCountOfType(mode) + 1);
      // The timestamp slot is advanced by the unit count.
      player.setTypeTimestamp(mode, player.getTypeTimestamp(mode) + unitCount);
      if (outcome == BattleOutcome.WIN) {
         player.setTypeLevel(mode, player.getTypeLevel(mode) + 1);
         int heroCount = 0;

         for(CharacterType hero : heroes) {
            if (hero != null && hero != CharacterType.DEFAULT) {
               ++heroCount;
            }
         }

         // The mode's minimum level is split among real heroes by integer division: 100 and 3
         // heroes give 33 each, and the remainder is lost. With no real heroes the divisor is 1,
         // but the loop below trains nobody.
         int xpPerHero = getMinLevel(mode, starLevel) / Math.max(1, heroCount);

         for(CharacterType hero : heroes) {
            if (hero != null && hero != CharacterType.DEFAULT) {
               HeroActions.trainHeroWithXp(hero, xpPerHero, player, mode.name());
            }
         }

         // Rewards are granted only on a win, tagged with the mode and star level.
         GameHelper.grantRewardsForSource(player, rewards, mode, events, true, false, sourceTags);
         if (subtitleKey != null) {
            player.removeNamed(subtitleKey);
         }

         if (nameKey != null) {
            player.clearNamed(nameKey);
         }

         if (rewardType != null) {
            // Stores the VIP-based cooldown plus the caller's value. checkModeEntry refuses entry
            // while this amount exceeds server time.
            player.setRewardAmount(rewardType, getModeCooldown(player, mode) + cooldownMillis);
         }

         // Only three-star wins call setTypeUnlocked. checkRaidEntry throws RAID_NEEDS_THREE_STARS
         // whenever hasUnlocked is false.
         if (stars == 3) {
            player.setTypeUnlocked(mode, starLevel);
         }
      }

      // Runs for wins and losses alike.
      QuestTracker.recordUnitUsageOnEnd(player, heroes, outcome);
      ProgressTriggers.recordLeveledBattleResult(player, mode, starLevel, outcome, heroes, progress, extraProgress);
   }

   /**
    * Checks run in order: normal entry, then VIP priority at or above the first level with the
    * required perk, then the star unlock, then the ticket balance. Tickets are spent only after
    * all checks pass, and a balance exactly equal to tickets is enough.
    */
   public static void checkRaidEntry(PlayerContext player, BattleMode mode, StarLevel starLevel, int tickets) throws GameException {
      checkModeEntry(player, mode, starLevel);
      BonusType requirement = getModeStats(mode).getRequirements();
      if (player.getPriority() < VIPStats.getFirstLevelWithPerk(requirement)) {
         throw new GameException(ErrorCode.FEATURE_NOT_UNLOCKED);
      } else if (!player.hasUnlocked(mode, starLevel)) {
         throw new GameException(ErrorCode.RAID_NEEDS_THREE_STARS);
      } else if (player.getCurrencyAmount(ResourceType.RAID_TICKETS) < tickets) {
         throw new GameException(ErrorCode.NOT_ENOUGH_RAID_TICKETS);
      } else {
         ResourceHelper.spendResource(player, ResourceType.RAID_TICKETS, tickets, new String[]{mode.name(), starLevel.name()});
      }
   }

   /**
    * Settles several runs at once. XP equals the minimum level times runs, so 100 with 3 runs
    * gives 300, and it is granted before the given rewards under the same tags. The tally rises
    * and the chances fall by runs, and the cooldown restarts as in recordModeResult. Only the XP
    * drop is returned, in a fixed-size list.
    */
   public static List<RewardDrop> grantModeRewards(
      PlayerContext player, BattleMode mode, StarLevel starLevel, EventView events, int runs, Collection<RewardDrop> rewards, long cooldownMillis
   ) {
      String subtitleKey = getModeStats(mode).getSubtitle();
      String nameKey = getModeStats(mode).getNameKey();
      AttackType rewardType = getModeStats(mode).getRewardType();
      String[] sourceTags = new String[]{mode.name(), starLevel.name()};
      RewardDrop xpReward = new RewardDrop();
      xpReward.resourceType = ResourceType.HERO_XP;
      xpReward.quantity = getMinLevel(mode, starLevel) * runs;
      GameHelper.grantRewardForSource(player, xpReward, mode, events, true, false, sourceTags);
      GameHelper.grantRewardsForSource(player, rewards, mode, events, true, false, sourceTags);
      if (subtitleKey != null) {
         player.setNamedValue(subtitleKey, player.getNamedValue(subtitleKey) + runs);
      }

      if (nameKey != null) {
         player.setNamedTotal(nameKey, player.getNamedCount(nameKey) - runs);
      }

      if (rewardType != null) {
         player.setRewardAmount(rewardType, getModeCooldown(player, mode) + cooldownMillis);
      }

      return Arrays.asList(xpReward);
   }

   private static void checkModeEntry(PlayerContext player, BattleMode mode, StarLevel starLevel) throws GameException {
      if (!Unlockables.isUnlockedForActivity(player, mode, starLevel)) {
         throw new GameException(ErrorCode.GAME_MODE_LOCKED);
      } else {
         String nameKey = getModeStats(mode).getNameKey();
         // A mode without a name key counts as having no chances, so it is always rejected.
         int chances = nameKey == null ? 0 : player.getNamedCount(nameKey);
         if (chances <= 0) {
            throw new GameException(ErrorCode.GAME_MODE_CHANCES_GONE);
         } else {
            AttackType rewardType = getModeStats(mode).getRewardType();
            // Without a reward type there is no cooldown; otherwise the stored amount is treated
            // as an end time.
            long remaining = rewardType == null ? 0L : player.getRewardAmount(rewardType) - TimeUtil.serverNow();
            if (remaining > 0L) {
               throw new GameException(ErrorCode.GAME_MODE_COOLDOWN);
            }
         }
      }
   }

   public static void resetModeAttempts(PlayerContext player, BattleMode mode) throws GameException {
      String descriptionKey = getModeStats(mode).getDescriptionKey();
      String nameKey = getModeStats(mode).getNameKey();
      if (descriptionKey != null && nameKey != null) {
         // The cap is looked up in ArenaUtils by the description key. A key it does not list gives
         // -1, so any count of zero or more is refused.
         int resetLimit = ArenaUtils.getResetLimit(player, descriptionKey);
         int resetsUsed = player.getNamedValue(descriptionKey);
         if (resetsUsed >= resetLimit) {
            throw new GameException(ErrorCode.NO_MORE_DIFFICULTY_MODE_RESETS);
         } else {
            // The price depends on the resets already used and is paid in the mode's own currency.
            int cost = getModeStats(mode).getEnergyCost(resetsUsed);
            ResourceHelper.spendResource(player, getModeStats(mode).getCurrencyType(), cost, new String[]{"reset game mode", mode.name()});
            player.removeNamed(descriptionKey);
            // Chances are refilled to the daily allowance: for example, 5 for "challenges_focus",
            // or 0 for a key ArenaUtils does not list.
            player.setNamedTotal(nameKey, ArenaUtils.getDefaultLimit(nameKey));
            AttackType rewardType = getModeStats(mode).getRewardType();
            if (rewardType != null) {
               // A zero end time lets checkModeEntry pass at once.
               player.setRewardAmount(rewardType, 0L);
            }

         }
      } else {
         // With assertions enabled this raises AssertionError; otherwise a generic GameException
         // follows.
         assert false;

         throw new GameException(ErrorCode.ERROR);
      }
   }

   public static boolean hasAvailableMountainMode(PlayerContext player, EventView events) {
      // Players without MOUNTAIN_1 always get false.
      if (!Unlockables.isUnlocked(Unlockable.MOUNTAIN_1, player)) {
         return false;
      } else {
         long now = TimeUtil.serverNow();

         for(com.prirevik.voxelgo.game.data.mountain.MountainStats.MountainModeStats stats : MountainStats.modes) {
            BattleMode mode = stats.getMode();
            // Returns true for the first mountain mode that is open by weekday or event, has
            // chances left, and has a cooldown end at or before now.
            if (isModeAvailable(mode, player, events)) {
               String nameKey = stats.getNameKey();
               int chances = player.getNamedCount(nameKey);
               if (chances > 0) {
                  AttackType rewardType = stats.getRewardType();
                  long cooldownEnd = player.getRewardAmount(rewardType);
                  if (cooldownEnd <= now) {
                     return true;
                  }
               }
            }
         }

         return false;
      }
   }


   /** The number of stages of the mode. */
   public static int getLevelCount(BattleMode mode) {
      return getValidLevels(mode).size;
   }

   /** The key of the mode's daily win counter. */
   public static String getLockKey(BattleMode mode) {
      return getModeStats(mode).getSubtitle();
   }

   /** The price of the next reset, by the resets already used today. */
   public static int getDiamondCost(PlayerContext player, BattleMode mode) {
      return getEnergyCost(mode, getModeCounter(player, mode));
   }

   public static int getDiamondPrice(BattleMode mode, int cost) {
      // Only checks that the mode is supported; the cost is returned unchanged.
      getModeStats(mode);
      return cost;
   }

   public static void applyBattleResult(PlayerContext player, BattleMode mode, StarLevel starLevel, EventView events,
         BattleOutcome outcome, int stars, int progress, List<RewardDrop> rewards, com.badlogic.gdx.utils.Array<CharacterType> heroes,
         int unitCount, int extraProgress, long cooldownMillis) {
      // Copies the libGDX Array into a List so it fits recordModeResult's Collection parameter;
      // order and nulls carry over.
      List<CharacterType> heroList = new ArrayList<>();
      for (CharacterType hero : heroes) heroList.add(hero);
      recordModeResult(player, mode, starLevel, events, outcome, stars, progress, rewards, heroList, unitCount, extraProgress, cooldownMillis);
   }

   /** The number of stacks a stage's gold drop is split into among the defenders: one a star of the difficulty. */
   public static int getSplitCount(StarLevel starLevel) {
      return starLevel.ordinal() + 1;
   }
}
