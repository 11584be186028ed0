/*
 * Sorts units passing InventoryFilters.unitFilter ahead of those that fail it, then by descending
 * rarity ordinal, then by UnitComparators.byDefault.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.game.dungeon.UnitData;

import java.util.Comparator;

final class LockedThenRoleComparator implements Comparator {
    public final int compare(Object obj, Object obj2) {
        UnitData unit1 = (UnitData) obj;
        UnitData unit2 = (UnitData) obj2;
        boolean matches = InventoryFilters.unitFilter.matches(unit1);
        boolean matches2 = InventoryFilters.unitFilter.matches(unit2);
        // When the flags differ exactly one is true, so one of the two returns below is always
        // taken.
        if (matches != matches2) {
            if (matches) {
                return -1;
            }
            if (matches2) {
                return 1;
            }
        }
        if (unit1.getRarity().ordinal() != unit2.getRarity().ordinal()) {
            // For example, ordinals 1 and 4 give 4 - 1 = 3, so the ordinal 4 unit comes first.
            return unit2.getRarity().ordinal() - unit1.getRarity().ordinal();
        }
        return UnitComparators.byDefault.compare(unit1, unit2);
    }
}
