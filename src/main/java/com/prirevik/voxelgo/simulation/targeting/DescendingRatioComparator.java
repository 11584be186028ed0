/*
 * Orders units by health divided by fraction, highest first, so the max-picking selector returns
 * the lowest ratio; NaN ratios compare equal to anything.
 */
package com.prirevik.voxelgo.simulation.targeting;

import com.prirevik.voxelgo.game.dungeon.CombatUnit;

import java.util.Comparator;

final class DescendingRatioComparator implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      CombatUnit firstUnit = (CombatUnit)first;
      CombatUnit secondUnit = (CombatUnit)second;
      return -TargetComparators.compareFloats(firstUnit.getHealth() / firstUnit.getFraction(), secondUnit.getHealth() / secondUnit.getFraction());
   }
}
