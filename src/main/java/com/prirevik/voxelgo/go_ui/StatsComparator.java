/*
 * Ranks units by power, then stars, then level, then rarity ordinal, each highest first, and
 * settles full ties by comparing names without regard to case.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.game.dungeon.UnitData;

import java.util.Comparator;

final class StatsComparator implements Comparator {
    public final int compare(Object obj, Object obj2) {
        UnitData unit1 = (UnitData) obj;
        UnitData unit2 = (UnitData) obj2;
        if (unit1.getPower() != unit2.getPower()) {
            return unit2.getPower() - unit1.getPower();
        }
        if (unit1.getStars() != unit2.getStars()) {
            return unit2.getStars() - unit1.getStars();
        }
        if (unit1.getLevel() != unit2.getLevel()) {
            return unit2.getLevel() - unit1.getLevel();
        }
        if (unit1.getRarity().ordinal() != unit2.getRarity().ordinal()) {
            return unit2.getRarity().ordinal() - unit1.getRarity().ordinal();
        }
        // The final step uses the unit's own getName, not UnitComparators.byDefault, so units that
        // are equal in every value and name compare as 0.
        return unit1.getName().compareToIgnoreCase(unit2.getName());
    }
}
