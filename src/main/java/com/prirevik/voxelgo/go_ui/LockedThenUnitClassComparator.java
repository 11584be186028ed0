/*
 * Sorts units passing InventoryFilters.unitFilter ahead of those that fail it, then by role in
 * ascending RoleType ordinal order. Units of the same role are ordered by
 * UnitComparators.byDefault.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.game.data.RoleType;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.dungeon.UnitData;

import java.util.Comparator;

final class LockedThenUnitClassComparator implements Comparator {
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
        RoleType role = UnitStats.getRole(unit1.getKind());
        RoleType role2 = UnitStats.getRole(unit2.getKind());
        // Roles are enum constants, so identity comparison suffices. unit1 minus unit2 gives
        // ascending order: for example, ordinals 1 and 3 give -2, so unit1 comes first.
        if (role != role2) {
            return role.ordinal() - role2.ordinal();
        }
        return UnitComparators.byDefault.compare(unit1, unit2);
    }
}
