/*
 * Orders units by the localized name of their kind using String.compareTo, which is case-sensitive
 * and compares UTF-16 char values, not locale collation rules.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.localization.LocalizedStrings;

import java.util.Comparator;

final class NameComparator implements Comparator {
    public final int compare(Object obj, Object obj2) {
        UnitData unit1 = (UnitData) obj;
        UnitData unit2 = (UnitData) obj2;
        return LocalizedStrings.getUnitName(unit1.getKind()).compareTo(LocalizedStrings.getUnitName(unit2.getKind()));
    }
}
