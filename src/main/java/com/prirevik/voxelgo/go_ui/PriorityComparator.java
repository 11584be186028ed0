/*
 * Puts units that pass InventoryFilters.reviveUnitFilter after those that fail it, and orders two
 * passing units with UnitComparators.byEfficiency.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.game.dungeon.UnitData;

import java.util.Comparator;

final class PriorityComparator implements Comparator {
    public final int compare(Object obj, Object obj2) {
        UnitData unit1 = (UnitData) obj;
        UnitData unit2 = (UnitData) obj2;
        boolean matches = InventoryFilters.reviveUnitFilter.matches(unit1);
        boolean matches2 = InventoryFilters.reviveUnitFilter.matches(unit2);
        if (matches != matches2) {
            // A matching unit1 returns 1, so filter matches sink to the end rather than rise.
            if (matches) {
                return 1;
            }
            if (matches2) {
                return -1;
            }
        }
        if (matches && matches2) {
            return UnitComparators.byEfficiency.compare(unit1, unit2);
        }
        // Neither unit passes the filter here. Higher level, stars, power and rarity ordinal take
        // precedence in turn, and full ties fall to a case-insensitive name comparison.
        if (unit1.getLevel() != unit2.getLevel()) {
            return unit2.getLevel() - unit1.getLevel();
        }
        if (unit1.getStars() != unit2.getStars()) {
            return unit2.getStars() - unit1.getStars();
        }
        if (unit1.getPower() != unit2.getPower()) {
            return unit2.getPower() - unit1.getPower();
        }
        if (unit1.getRarity().ordinal() != unit2.getRarity().ordinal()) {
            return unit2.getRarity().ordinal() - unit1.getRarity().ordinal();
        }
        return unit1.getName().compareToIgnoreCase(unit2.getName());
    }
}
