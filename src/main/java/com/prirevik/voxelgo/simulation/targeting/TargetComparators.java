/*
 * Shared base for the selector tables, providing a three-way float comparison and a comparator
 * reverser.
 */
package com.prirevik.voxelgo.simulation.targeting;

import com.prirevik.voxelgo.game.dungeon.CombatUnit;

import java.util.Comparator;

public abstract class TargetComparators {
   protected static int compareFloats(float first, float second) {
      // NaN on either side compares as equal.
      return first > second?1:(first < second?-1:0);
   }

   public static Comparator<CombatUnit> reversed(Comparator<CombatUnit> comparator) {
      return new ReversedComparator(comparator);
   }
}
