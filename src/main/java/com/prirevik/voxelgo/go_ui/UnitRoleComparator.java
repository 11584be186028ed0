/*
 * Orders CharacterType values by the ordinal of the role UnitStats.getRole assigns to each, lowest
 * ordinal first; types that share a role compare as equal.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.network.messages.CharacterType;

import java.util.Comparator;

final class UnitRoleComparator implements Comparator {
    @Override
    public final int compare(final Object lhs, final Object rhs) {
        final CharacterType unit1 = (CharacterType)lhs;
        final CharacterType unit2 = (CharacterType)rhs;
        return UnitStats.getRole(unit1).ordinal() - UnitStats.getRole(unit2).ordinal();
    }
}
