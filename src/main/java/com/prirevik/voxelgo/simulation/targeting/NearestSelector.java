/*
 * Returns the target closest to the source by UnitAiUtil distance, or null for an empty list.
 */
package com.prirevik.voxelgo.simulation.targeting;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.simulation.TargetSelector;
import com.prirevik.voxelgo.simulation.ai.UnitAiUtil;

final class NearestSelector implements TargetSelector {
   @Override
   public final CombatUnit select(BaseEntity source, Array<CombatUnit> targets) {
      CombatUnit nearest = null;
      float bestDistance = Float.MAX_VALUE;

      for(int index = 0; index < targets.size; ++index) {
         CombatUnit candidate = targets.get(index);
         float distance = UnitAiUtil.distanceBetween(source, candidate);
         // Starting at Float.MAX_VALUE lets any finite distance win, and the strict comparison
         // keeps the first of equally close targets.
         if(bestDistance > distance) {
            bestDistance = distance;
            nearest = candidate;
         }
      }

      return nearest;
   }
}
