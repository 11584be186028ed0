package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.game.dungeon.UnitData;

import java.util.Comparator;

/**
 * Orders heroes by the role order of their kinds (byTeamRank); equal roles fall back to byDefault.
 */
final class RoleComparator implements Comparator {
    public final int compare(Object obj, Object obj2) {
        UnitData unit1 = (UnitData) obj;
        UnitData unit2 = (UnitData) obj2;
        int byRole = UnitComparators.byTeamRank.compare(unit1.getKind(), unit2.getKind());
        if (byRole != 0) {
            return byRole;
        }
        return UnitComparators.byDefault.compare(unit1, unit2);
    }
}
