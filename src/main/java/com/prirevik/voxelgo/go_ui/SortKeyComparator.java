/*
 * Orders combat units by delegating to UnitComparators.byTier on each unit's data, so both orders
 * always agree.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.game.dungeon.CombatUnit;

import java.util.Comparator;

final class SortKeyComparator implements Comparator<CombatUnit> {
   @Override
   public final int compare(CombatUnit left, CombatUnit right) {
      return UnitComparators.byTier.compare(left.getUnitData(), right.getUnitData());
   }
}
