/*
 * Sorts units passing InventoryFilters.unitFilter ahead of those that fail it, then by higher
 * level first, then by UnitComparators.byDefault.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.game.dungeon.UnitData;

import java.util.Comparator;

final class LockedThenLevelComparator implements Comparator {
    public final int compare(Object obj, Object obj2) {
        UnitData unit1 = (UnitData) obj;
        UnitData unit2 = (UnitData) obj2;
        boolean matches = InventoryFilters.unitFilter.matches(unit1);
        boolean matches2 = InventoryFilters.unitFilter.matches(unit2);
        if (matches != matches2) {
            if (matches) {
                return -1;
            }
            if (matches2) {
                return 1;
            }
        }
        if (unit1.getLevel() != unit2.getLevel()) {
            // For example, levels 30 and 25 give 25 - 30 = -5, so the level 30 unit comes first.
            return unit2.getLevel() - unit1.getLevel();
        }
        return UnitComparators.byDefault.compare(unit1, unit2);
    }
}
