/*
 * A pooled selector that returns the target with the highest value of one item stat, or the lowest
 * after setAscending(true).
 */
package com.prirevik.voxelgo.simulation.targeting;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.simulation.PoolableBuilder;
import com.prirevik.voxelgo.simulation.TargetSelector;

public class StatSelector extends PoolableBuilder<TargetSelector> implements TargetSelector {
   private boolean highest;
   private ItemStat stat;

   @Override
   public final CombatUnit select(BaseEntity source, Array<CombatUnit> targets) {
      float best;
      if(this.highest) {
         // The start value is the opposite extreme, so the first finite stat value takes over; an
         // empty list returns null.
         best = -3.4028235E38F;
      } else {
         best = Float.MAX_VALUE;
      }

      CombatUnit selected = null;

      for(int index = 0; index < targets.size; ++index) {
         CombatUnit candidate = targets.get(index);
         float value = candidate.getStat(this.stat);
         // The strict comparison keeps the earliest of tied targets.
         if(this.highest?best < value:best > value) {
            best = value;
            selected = candidate;
         }
      }

      return selected;
   }

   public static StatSelector create(ItemStat stat) {
      StatSelector selector = obtain(StatSelector.class);
      selector.stat = stat;
      // Pooled instances may carry an earlier direction, so create resets it to highest.
      selector.highest = true;
      return selector;
   }

   /**
    * Ascending picks the lowest value, else the highest.
    */
   public final StatSelector setAscending(boolean ascending) {
      this.highest = !ascending;
      return this;
   }
}
