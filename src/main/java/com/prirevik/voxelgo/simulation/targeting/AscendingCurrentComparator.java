/*
 * Orders units by current health, lowest first, so the max-picking selector returns the healthiest
 * target; equal health compares as zero.
 */
package com.prirevik.voxelgo.simulation.targeting;

import com.prirevik.voxelgo.game.dungeon.CombatUnit;

import java.util.Comparator;

final class AscendingCurrentComparator implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      CombatUnit firstUnit = (CombatUnit)first;
      CombatUnit secondUnit = (CombatUnit)second;
      return TargetComparators.compareFloats(firstUnit.getHealth(), secondUnit.getHealth());
   }
}
