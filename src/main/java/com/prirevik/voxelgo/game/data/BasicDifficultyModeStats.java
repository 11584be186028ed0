/*
 * Concrete difficulty mode over StageSpec whose text keys, unlock and reward types and requirement
 * kinds all come from the constructor. The constructor also builds two drop tables: a lineup table
 * from dropTableRoot and a drop table from dropTableVariation. It registers both through
 * setDropTables, so the inherited rolls work as soon as construction ends. Runs are
 * DifficultyModeRun objects, and stage states are StageSpec values tagged with this mode's
 * modeType. Some answers are the same for every instance: a cost of 100, diamonds as currency, a
 * minimum level of 0 and the shared set of valid levels 1 to 7.
 */
package com.prirevik.voxelgo.game.data;

import com.badlogic.gdx.utils.IntSet;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.game.combat.DifficultyModeRewards;
import com.prirevik.voxelgo.game.behavior.conditions.StageFilter;
import com.prirevik.voxelgo.game.behavior.conditions.StageSpec;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.game.data.item.ItemSourceFinder;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.data.misc.GeneralGearDropTableStats;
import com.prirevik.voxelgo.game.specialevent.EventView;
import com.prirevik.voxelgo.network.messages.AttackType;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.BattleType;
import com.prirevik.voxelgo.network.messages.ResourceType;

public class BasicDifficultyModeStats extends DifficultyModeStats<StageSpec> {
   public final BattleMode modeType;
   private String nameKey;
   private String descriptionKey;
   private BattleType unlockType;
   private AttackType rewardType;
   private BonusType requirements;
   private BonusType vipRequirements;
   /**
    * Static and shared by every instance, and getValidLevels hands out this very set. A change
    * made through any mode therefore shows in all of them.
    */
   private static IntSet validLevels = new IntSet();

   @Override
   public final BattleMode getModeType() {
      return this.modeType;
   }

   @Override
   public String getSubtitle() {
      return null;
   }

   @Override
   public final String getNameKey() {
      return this.nameKey;
   }

   @Override
   public final String getDescriptionKey() {
      return this.descriptionKey;
   }

   @Override
   public int getEnergyCost(int minute) {
      // The minute argument is not read; every run costs 100.
      return 100;
   }

   @Override
   public final ResourceType getCurrencyType() {
      return ResourceType.DIAMONDS;
   }

   @Override
   public final BattleType getUnlockType() {
      return this.unlockType;
   }

   @Override
   public final AttackType getRewardType() {
      return this.rewardType;
   }

   @Override
   public final long getVipBonus(PlayerContext playerContext) {
      // The perk value comes from VIPStats for the player's priority and this mode's
      // vipRequirements type.
      return VIPStats.getPerkValue(playerContext.getPriority(), this.vipRequirements);
   }

   @Override
   public final BonusType getRequirements() {
      return this.requirements;
   }

   @Override
   public IntSet getValidLevels() {
      return validLevels;
   }

   @Override
   public int getMinLevel(StarLevel unusedLevel) {
      return 0;
   }

   @Override
   public DifficultyModeRewards<StageSpec> createRun(PlayerContext playerContext, StarLevel starLevel, EventView specialEventView) {
      // Delegates to createRunInstance, which callers can use directly when they need the
      // DifficultyModeRun type.
      return this.createRunInstance(playerContext, starLevel, specialEventView);
   }

   public DifficultyModeRun createRunInstance(PlayerContext playerContext, StarLevel starLevel, EventView specialEventView) {
      return (new DifficultyModeRun(this, playerContext, starLevel, true, specialEventView));
   }

   @Override
   protected final StageSpec createState(PlayerContext playerContext, StarLevel starLevel, int stage) {
      // The base class calls this with stage 0 for environment rolls and with the difficulty for
      // drop rolls.
      return new StageSpec(playerContext, this.modeType, starLevel, stage);
   }

   public BasicDifficultyModeStats(BattleMode modeType, String nameKey, String descriptionKey, BattleType unlockType, AttackType rewardType, BonusType requirements, BonusType vipRequirements, BonusType heroXpRequirements, String dropTableRoot, String dropTableVariation, Class<?> statsSource) {
      this.modeType = modeType;
      this.nameKey = nameKey;
      this.descriptionKey = descriptionKey;
      this.unlockType = unlockType;
      this.rewardType = rewardType;
      this.requirements = requirements;
      this.vipRequirements = vipRequirements;
      // Argument order matters: setDropTables takes the lineup table first, and the lineup table
      // is the one the base class rolls from.
      this.setDropTables(new BasicDifficultyModeStats.BasicDifficultyModeLineupStats(dropTableRoot, this, statsSource), new BasicDifficultyModeStats.BasicDifficultyModeDropStats(dropTableVariation, this, statsSource));
   }

   static {
      int[] validLevelsArray = new int[]{1, 2, 3, 4, 5, 6, 7};

      for(int i = 0; i < 7; ++i) {
         validLevels.add(validLevelsArray[i]);
      }

   }

   public static class BasicDifficultyModeDropStats extends VGODropTableStats<StageSpec> {
      public BasicDifficultyModeDropStats(String fileName, BasicDifficultyModeStats stats, Class<?> clazz) {
         super(fileName, clazz, createFilter(stats));
      }

      // Drop filter that also knows the shared "Gear" table.
      private static StageFilter createFilter(BasicDifficultyModeStats stats) {
         StageFilter filter = new StageFilter(stats, new String[]{"ROOT", "DISPLAY"});
         // getResult is called at this point, so the filter holds whatever the gear table returns
         // when this drop table is constructed.
         filter.putMatcher("Gear", GeneralGearDropTableStats.getInstance().getResult());
         return filter;
      }

      @Override
      protected final void onParseComplete() {
         super.onParseComplete();
         // The item-source cache is cleared after each parse, but only outside live builds.
         if(GameHelper.isNotLive()) {
            ItemSourceFinder.clearCache();
         }

      }
   }

   public static class BasicDifficultyModeLineupStats extends VGODropTableStats<StageSpec> {
      public BasicDifficultyModeLineupStats(String fileName, BasicDifficultyModeStats stats, Class<?> clazz) {
         // Unlike the drop filter, this one also names ENVIRONMENT, the section that
         // getEnvironment generates from.
         super(fileName, clazz, new StageFilter(stats, new String[]{"ROOT", "DISPLAY", "ENVIRONMENT"}));
      }
   }
}
