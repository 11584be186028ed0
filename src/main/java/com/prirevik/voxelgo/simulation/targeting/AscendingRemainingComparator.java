/*
 * Orders units by fraction minus health, smallest first, so the max-picking selector returns the
 * unit with the largest gap between the two.
 */
package com.prirevik.voxelgo.simulation.targeting;

import com.prirevik.voxelgo.game.dungeon.CombatUnit;

import java.util.Comparator;

final class AscendingRemainingComparator implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      CombatUnit firstUnit = (CombatUnit)first;
      CombatUnit secondUnit = (CombatUnit)second;
      return TargetComparators.compareFloats(firstUnit.getFraction() - firstUnit.getHealth(), secondUnit.getFraction() - secondUnit.getHealth());
   }
}
