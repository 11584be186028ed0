/*
 * Sorts units passing InventoryFilters.unitFilter ahead of those that fail it, then by hero tag in
 * ascending HeroTag ordinal order. Units with the same tag are ordered by
 * UnitComparators.byDefault.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.network.messages.HeroTag;

import java.util.Comparator;

final class LockedThenUnitStyleComparator implements Comparator {
    public final int compare(Object obj, Object obj2) {
        UnitData unit1 = (UnitData) obj;
        UnitData unit2 = (UnitData) obj2;
        boolean matches = InventoryFilters.unitFilter.matches(unit1);
        boolean matches2 = InventoryFilters.unitFilter.matches(unit2);
        if (matches != matches2) {
            if (matches) {
                return -1;
            }
            if (matches2) {
                return 1;
            }
        }
        HeroTag tag = UnitStats.getHeroTag(unit1.getKind());
        HeroTag tag2 = UnitStats.getHeroTag(unit2.getKind());
        // Tags are enum constants, so identity comparison suffices. unit1 minus unit2 gives
        // ascending order: for example, ordinals 2 and 0 give 2, so unit2 comes first.
        if (tag != tag2) {
            return tag.ordinal() - tag2.ordinal();
        }
        return UnitComparators.byDefault.compare(unit1, unit2);
    }
}
