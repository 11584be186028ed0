/*
 * A raw Comparator meant for UnitData only: both arguments are cast, so any other type throws
 * ClassCastException, and the operands are reversed for descending power.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.game.dungeon.UnitData;

import java.util.Comparator;

/**
 * Higher power first; equal power falls back to byDefault.
 */
final class PowerComparator implements Comparator {
    public final int compare(Object obj, Object obj2) {
        UnitData unit1 = (UnitData) obj;
        UnitData unit2 = (UnitData) obj2;
        if (unit1.getPower() != unit2.getPower()) {
            // Powers 900 and 400 give -500, so the 900 unit sorts first.
            return unit2.getPower() - unit1.getPower();
        }
        return UnitComparators.byDefault.compare(unit1, unit2);
    }
}
