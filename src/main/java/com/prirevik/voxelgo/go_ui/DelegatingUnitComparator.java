package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.game.dungeon.UnitState2;
import com.prirevik.voxelgo.localization.NotificationPref;

import java.util.Comparator;

final class DelegatingUnitComparator implements Comparator {
    @Override
    public final int compare(Object lhs, Object rhs) {
        UnitState2 unit1 = (UnitState2)lhs;
        UnitState2 unit2 = (UnitState2)rhs;
        // The comparator is looked up on every call, so it always follows the current sort
        // preference.
        return UnitComparators.getComparator(NotificationPref.loadSortOption()).compare(unit1, unit2);
    }
}
