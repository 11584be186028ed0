/*
 * Orders units by health divided by fraction, lowest first; a zero fraction gives an infinite or
 * NaN ratio, and NaN compares equal to anything.
 */
package com.prirevik.voxelgo.simulation.targeting;

import com.prirevik.voxelgo.game.dungeon.CombatUnit;

import java.util.Comparator;

final class AscendingRatioComparator implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      CombatUnit firstUnit = (CombatUnit)first;
      CombatUnit secondUnit = (CombatUnit)second;
      return TargetComparators.compareFloats(firstUnit.getHealth() / firstUnit.getFraction(), secondUnit.getHealth() / secondUnit.getFraction());
   }
}
