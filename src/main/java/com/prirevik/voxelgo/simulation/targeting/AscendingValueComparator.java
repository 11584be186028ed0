/*
 * Orders units by threat, lowest first, so the max-picking selector returns the most threatening
 * target; equal threat compares as zero.
 */
package com.prirevik.voxelgo.simulation.targeting;

import com.prirevik.voxelgo.game.dungeon.CombatUnit;

import java.util.Comparator;

final class AscendingValueComparator implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      CombatUnit firstUnit = (CombatUnit)first;
      CombatUnit secondUnit = (CombatUnit)second;
      return TargetComparators.compareFloats(firstUnit.getThreat(), secondUnit.getThreat());
   }
}
