/*
 * Picks a uniformly random target, drawing from the random generator of the first target's owner.
 */
package com.prirevik.voxelgo.simulation.targeting;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.simulation.TargetSelector;

final class RandomSelector implements TargetSelector {
   @Override
   public final CombatUnit select(BaseEntity source, Array<CombatUnit> targets) {
      // An empty list returns null before any target is touched.
      if(targets.size <= 0) {
         return null;
      } else {
         int index = targets.get(0).getOwner().getRandom().nextInt(targets.size);
         return targets.get(index);
      }
   }
}
