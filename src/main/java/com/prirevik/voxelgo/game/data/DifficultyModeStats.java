/*
 * Abstract base for a battle difficulty mode. Subclasses answer the metadata getters and create
 * runs and stage states, and they must call setDropTables before any roll. getEnvironment and
 * createBattle both build a state through createState and generate from the lineup table, never
 * the drop table, while holding that table's monitor. The environment roll uses the picker's
 * shared Random, while battle rolls build their own seeded Random.
 */
package com.prirevik.voxelgo.game.data;

import com.badlogic.gdx.utils.IntSet;
import com.prirevik.common.behavior.BehaviorAction;
import com.prirevik.common.random.RandomPicker;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.game.combat.CombatUtil;
import com.prirevik.voxelgo.game.combat.DifficultyModeRewards;
import com.prirevik.voxelgo.game.behavior.conditions.StageSpec;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.specialevent.EventView;
import com.prirevik.voxelgo.localization.TimeUtil;
import com.prirevik.voxelgo.network.messages.AttackType;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.BattleType;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.MapBackground;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.simulation.formation.Lineup;

import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public abstract class DifficultyModeStats<C extends StageSpec> {
   private VGODropTableStats<C> lineupStats;
   private VGODropTableStats<C> dropStats;

   protected final void setDropTables(VGODropTableStats<C> lineupStats, VGODropTableStats<C> dropStats) {
      this.lineupStats = lineupStats;
      this.dropStats = dropStats;
   }

   public final VGODropTableStats<C> getDropStats() {
      return this.dropStats;
   }

   public final VGODropTableStats<C> getLineupStats() {
      return this.lineupStats;
   }

   public abstract int getEnergyCost(int level);

   public abstract String getSubtitle();

   public abstract String getNameKey();

   public abstract String getDescriptionKey();

   public abstract ResourceType getCurrencyType();

   public abstract BattleType getUnlockType();

   public abstract BattleMode getModeType();

   public abstract AttackType getRewardType();

   public abstract long getVipBonus(PlayerContext playerContext);

   public abstract BonusType getRequirements();

   public abstract IntSet getValidLevels();

   public abstract int getMinLevel(StarLevel starLevel);

   public abstract DifficultyModeRewards<C> createRun(PlayerContext playerContext, StarLevel starLevel, EventView specialEventView);

   protected abstract C createState(PlayerContext playerContext, StarLevel starLevel, int stage);

   public final MapBackground getEnvironment(PlayerContext playerContext, StarLevel starLevel) {
      C state = this.createState(playerContext, starLevel, 0);
      Random random = RandomPicker.getRandom();

      List differentEnvironments;
      // Locking the table object serialises every generation from it, and rollDrops takes the same
      // lock. A null lineupStats fails right here, so setDropTables must have run first.
      synchronized(this.lineupStats) {
         differentEnvironments = this.lineupStats.getResult().generateFrom("ENVIRONMENT", state, random);
      }

      // Only the first generated action counts. Its name is looked up in MapBackground with
      // DEFAULT passed as the fallback, and an empty result also gives DEFAULT.
      return !differentEnvironments.isEmpty()?GameHelper.enumByName(MapBackground.class, ((BehaviorAction)differentEnvironments.get(0)).getName(), MapBackground.DEFAULT):MapBackground.DEFAULT;
   }

   public final Lineup createBattle(PlayerContext playerContext, StarLevel starLevel, int difficulty) {
      return CombatUtil.buildDropList(this.rollDrops(playerContext, starLevel, difficulty), 0, ItemRarity.WHITE, 1);
   }

   private List<BehaviorAction> rollDrops(PlayerContext playerContext, StarLevel starLevel, int difficulty) {
      // The difficulty doubles as the stage number of the state.
      C state = this.createState(playerContext, starLevel, difficulty);
      // Seeded by the current day, so the same difficulty rolls the same result all day.
      long currentSeed = TimeUtil.serverNow() / TimeUnit.DAYS.toMillis(1L);
      // Example: on day 100 at difficulty 3 the seed is (100*31 + 3)*47 = 145841. Difficulty 4
      // gives 145888, so neighbouring difficulties roll differently.
      Random random = new Random(((currentSeed * 31L + difficulty) * 47L));
      synchronized(this.lineupStats) {
         return this.lineupStats.getResult().generate(state, random);
      }
   }
}
