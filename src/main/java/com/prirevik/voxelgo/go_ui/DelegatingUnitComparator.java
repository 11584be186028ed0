/*
 * Orders UnitData values with whichever comparator UnitComparators returns for the sort option
 * read from NotificationPref, looking the option up again on every comparison.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.localization.NotificationPref;

import java.util.Comparator;

final class DelegatingUnitComparator implements Comparator {
    @Override
    public final int compare(Object lhs, Object rhs) {
        UnitData unit1 = (UnitData)lhs;
        UnitData unit2 = (UnitData)rhs;
        return UnitComparators.getComparator(NotificationPref.loadSortOption()).compare(unit1, unit2);
    }
}
