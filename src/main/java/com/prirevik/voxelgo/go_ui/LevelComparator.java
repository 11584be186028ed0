/*
 * A raw Comparator meant for UnitData only: both arguments are cast, so any other type throws
 * ClassCastException, and the operands are reversed for descending level.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.game.dungeon.UnitData;

import java.util.Comparator;

/**
 * Higher level first; equal levels fall back to byDefault.
 */
final class LevelComparator implements Comparator {
    public final int compare(Object obj, Object obj2) {
        UnitData unit1 = (UnitData) obj;
        UnitData unit2 = (UnitData) obj2;
        if (unit1.getLevel() != unit2.getLevel()) {
            // Levels 5 and 3 give -2, so the level-5 unit sorts first.
            return unit2.getLevel() - unit1.getLevel();
        }
        return UnitComparators.byDefault.compare(unit1, unit2);
    }
}
