package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.game.dungeon.UnitState2;

import java.util.Comparator;

/**
 * Higher power first; equal power falls back to byDefault.
 */
final class PowerComparator implements Comparator {
    public final int compare(Object obj, Object obj2) {
        UnitState2 unit1 = (UnitState2) obj;
        UnitState2 unit2 = (UnitState2) obj2;
        if (unit1.getPower() != unit2.getPower()) {
            return unit2.getPower() - unit1.getPower();
        }
        return UnitComparators.byDefault.compare(unit1, unit2);
    }
}
