/*
 * Orders unit types by their localized display names using String.compareTo, which is
 * case-sensitive and compares UTF-16 code units rather than applying locale collation.
 */
package com.prirevik.voxelgo.team.editor;

import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.CharacterType;

import java.util.Comparator;

final class DisplayNameComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        CharacterType unitType1 = (CharacterType) o1;
        CharacterType unitType2 = (CharacterType) o2;
        String name1 = LocalizedStrings.getUnitName(unitType1);
        String name2 = LocalizedStrings.getUnitName(unitType2);
        return name1.compareTo(name2);
    }
}
