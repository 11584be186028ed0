/*
 * Orders combat units by the power value of their unit data, ascending, comparing the integers as
 * floats.
 */
package com.prirevik.voxelgo.simulation.targeting;

import com.prirevik.voxelgo.game.dungeon.CombatUnit;

import java.util.Comparator;

final class UnitKeyComparator implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      CombatUnit firstUnit = (CombatUnit)first;
      CombatUnit secondUnit = (CombatUnit)second;
      return TargetComparators.compareFloats((float)firstUnit.getUnitData().getPower(), (float)secondUnit.getUnitData().getPower());
   }
}
