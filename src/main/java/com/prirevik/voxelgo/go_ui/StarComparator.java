/*
 * Orders units by star count, most stars first, and hands equal counts to
 * UnitComparators.byDefault.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.game.dungeon.UnitData;

import java.util.Comparator;

final class StarComparator implements Comparator {
    public final int compare(Object obj, Object obj2) {
        UnitData unit1 = (UnitData) obj;
        UnitData unit2 = (UnitData) obj2;
        if (unit1.getStars() != unit2.getStars()) {
            // For example, 5 and 3 stars give 3 - 5 = -2, so the 5-star unit leads.
            return unit2.getStars() - unit1.getStars();
        }
        return UnitComparators.byDefault.compare(unit1, unit2);
    }
}
