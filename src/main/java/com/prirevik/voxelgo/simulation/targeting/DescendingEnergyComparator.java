/*
 * Orders units by energy, highest first, so the max-picking selector returns the target with the
 * least energy; ties compare as zero.
 */
package com.prirevik.voxelgo.simulation.targeting;

import com.prirevik.voxelgo.game.dungeon.CombatUnit;

import java.util.Comparator;

final class DescendingEnergyComparator implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      CombatUnit firstUnit = (CombatUnit)first;
      CombatUnit secondUnit = (CombatUnit)second;
      return -TargetComparators.compareFloats(firstUnit.getEnergy(), secondUnit.getEnergy());
   }
}
