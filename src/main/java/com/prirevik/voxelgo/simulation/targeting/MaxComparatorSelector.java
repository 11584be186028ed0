/*
 * Returns the target that ranks greatest under a comparator in one pass; ascending comparators
 * give the maximum, descending ones the minimum.
 */
package com.prirevik.voxelgo.simulation.targeting;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.simulation.TargetSelector;

import java.util.Comparator;

public final class MaxComparatorSelector implements TargetSelector {
   private Comparator<CombatUnit> comparator;

   public MaxComparatorSelector(Comparator<CombatUnit> comparator) {
      this.comparator = comparator;
   }

   public final Comparator<CombatUnit> getComparator() {
      return this.comparator;
   }

   @Override
   public final CombatUnit select(BaseEntity source, Array<CombatUnit> targets) {
      CombatUnit best = null;
      Comparator comparator = this.comparator;

      for(int index = 0; index < targets.size; ++index) {
         // The best is replaced only when strictly smaller, so ties keep the earliest target; an
         // empty list returns null.
         if(best == null || comparator.compare(best, targets.get(index)) < 0) {
            best = targets.get(index);
         }
      }

      return best;
   }
}
