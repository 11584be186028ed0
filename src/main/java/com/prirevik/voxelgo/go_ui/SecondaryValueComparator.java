package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.game.dungeon.UnitData;

import java.util.Comparator;

/**
 * Orders by power, highest first, falling back to byDefault when powers are equal.
 */
final class SecondaryValueComparator implements Comparator {
    public final int compare(Object obj, Object obj2) {
        UnitData unit1 = (UnitData) obj;
        UnitData unit2 = (UnitData) obj2;
        if (unit1.getMaxSize() != unit2.getMaxSize()) {
            return unit2.getMaxSize() - unit1.getMaxSize();
        }
        return UnitComparators.byDefault.compare(unit1, unit2);
    }
}
