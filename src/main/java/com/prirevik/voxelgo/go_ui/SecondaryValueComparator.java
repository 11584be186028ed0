/*
 * Orders units by power, highest first, and breaks equal power with UnitComparators.byDefault. For
 * example, powers 120 and 90 give 90 - 120 = -30, putting 120 first.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.game.dungeon.UnitData;

import java.util.Comparator;

final class SecondaryValueComparator implements Comparator {
    public final int compare(Object obj, Object obj2) {
        UnitData unit1 = (UnitData) obj;
        UnitData unit2 = (UnitData) obj2;
        if (unit1.getPower() != unit2.getPower()) {
            return unit2.getPower() - unit1.getPower();
        }
        return UnitComparators.byDefault.compare(unit1, unit2);
    }
}
