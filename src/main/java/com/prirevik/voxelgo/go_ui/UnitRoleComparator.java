package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.network.messages.UnitClass;

import java.util.Comparator;

/**
 * Orders unit classes by the ordinal of their role, lowest first; classes sharing a role compare
 * equal.
 */
final class UnitRoleComparator implements Comparator {
    @Override
    public final int compare(final Object lhs, final Object rhs) {
        final UnitClass unit1 = (UnitClass)lhs;
        final UnitClass unit2 = (UnitClass)rhs;
        return UnitStats.getRole(unit1).ordinal() - UnitStats.getRole(unit2).ordinal();
    }
}
