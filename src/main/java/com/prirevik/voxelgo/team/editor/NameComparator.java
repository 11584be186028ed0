/*
 * Orders unit types by enum constant name with String.compareTo, so the order ignores localized
 * text and locale.
 */
package com.prirevik.voxelgo.team.editor;

import com.prirevik.voxelgo.network.messages.CharacterType;

import java.util.Comparator;

final class NameComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        CharacterType unitType1 = (CharacterType) o1;
        CharacterType unitType2 = (CharacterType) o2;
        return unitType1.name().compareTo(unitType2.name());
    }
}
