/*
 * Run type for StageSpec modes: all other behaviour comes from DifficultyModeRewards. This class
 * only supplies the mode config, a StageSpec at stage 0 built from the run's tracker, mode and
 * data store.
 */
package com.prirevik.voxelgo.game.data;

import com.prirevik.voxelgo.game.combat.DifficultyModeRewards;
import com.prirevik.voxelgo.game.behavior.conditions.StageSpec;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.game.specialevent.EventView;

public class DifficultyModeRun extends DifficultyModeRewards<StageSpec> {
   public DifficultyModeRun(DifficultyModeStats<StageSpec> stats, PlayerContext playerContext, StarLevel starLevel, boolean reevaluateDrops, EventView specialEventView) {
      super(stats, playerContext, starLevel, reevaluateDrops, specialEventView);
   }

   @Override
   protected final StageSpec createModeConfig() {
      return new StageSpec(this.tracker, this.getMode(), this.dataStore, 0);
   }
}
