/*
 * Compares the ordinals of the units' rarities, not the rarities themselves, and casts both
 * arguments, so a non-UnitData argument throws ClassCastException.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.game.dungeon.UnitData;

import java.util.Comparator;

/**
 * Higher rarity first; equal rarities fall back to byDefault.
 */
final class RarityComparator implements Comparator {
    public final int compare(Object obj, Object obj2) {
        UnitData unit1 = (UnitData) obj;
        UnitData unit2 = (UnitData) obj2;
        if (unit1.getRarity().ordinal() != unit2.getRarity().ordinal()) {
            // Ordinals 3 and 1 give -2, putting ordinal 3 first; ordinals are never negative, so
            // the difference cannot overflow.
            return unit2.getRarity().ordinal() - unit1.getRarity().ordinal();
        }
        return UnitComparators.byDefault.compare(unit1, unit2);
    }
}
