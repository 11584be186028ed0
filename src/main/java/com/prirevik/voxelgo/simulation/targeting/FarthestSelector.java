package com.prirevik.voxelgo.simulation.targeting;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.simulation.TargetSelector;
import com.prirevik.voxelgo.simulation.ai.UnitAiUtil;

final class FarthestSelector implements TargetSelector {
   @Override
   public final CombatUnit select(BaseEntity source, Array<CombatUnit> targets) {
      CombatUnit farthest = null;
      // Starts at the lowest finite float so that any real distance wins.
      float bestDistance = -3.4028235E38F;

      for(int index = 0; index < targets.size; ++index) {
         CombatUnit candidate = targets.get(index);
         float distance = UnitAiUtil.distanceBetween(source, candidate);
         // Strict comparison keeps the earliest of equally far targets, and an empty list gives
         // null.
         if(bestDistance < distance) {
            bestDistance = distance;
            farthest = candidate;
         }
      }

      return farthest;
   }
}
