/*
 * Sorts units by role in the fixed order DAMAGE, CONTROL, SUPPORT, TANK, taking each role from
 * UnitStats.getRole for the unit's kind. Two units of the same listed role are ordered by
 * UnitComparators.byScore. Units whose role is none of the four compare equal to each other and
 * sort after every listed role.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.game.data.RoleType;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.dungeon.UnitData;

import java.util.Comparator;

final class DamageFirstComparator implements Comparator {
    public final int compare(Object obj, Object obj2) {
        UnitData unit1 = (UnitData) obj;
        UnitData unit2 = (UnitData) obj2;
        // Each tier tests unit1 first: a unit2 with the same role goes to byScore, and any other
        // unit2 ranks behind and yields -1.
        if (UnitStats.getRole(unit1.getKind()).equals(RoleType.DAMAGE)) {
            if (UnitStats.getRole(unit2.getKind()).equals(RoleType.DAMAGE)) {
                return UnitComparators.byScore.compare(unit1, unit2);
            }
            return -1;
        } else if (UnitStats.getRole(unit2.getKind()).equals(RoleType.DAMAGE)) {
            return 1;
        } else {
            // Neither unit is DAMAGE from here on, so the same three-way pattern repeats for
            // CONTROL, then SUPPORT, then TANK.
            if (UnitStats.getRole(unit1.getKind()).equals(RoleType.CONTROL)) {
                if (UnitStats.getRole(unit2.getKind()).equals(RoleType.CONTROL)) {
                    return UnitComparators.byScore.compare(unit1, unit2);
                }
                return -1;
            } else if (UnitStats.getRole(unit2.getKind()).equals(RoleType.CONTROL)) {
                return 1;
            } else {
                if (UnitStats.getRole(unit1.getKind()).equals(RoleType.SUPPORT)) {
                    if (UnitStats.getRole(unit2.getKind()).equals(RoleType.SUPPORT)) {
                        return UnitComparators.byScore.compare(unit1, unit2);
                    }
                    return -1;
                } else if (UnitStats.getRole(unit2.getKind()).equals(RoleType.SUPPORT)) {
                    return 1;
                } else {
                    if (UnitStats.getRole(unit1.getKind()).equals(RoleType.TANK)) {
                        if (UnitStats.getRole(unit2.getKind()).equals(RoleType.TANK)) {
                            return UnitComparators.byScore.compare(unit1, unit2);
                        }
                        return -1;
                    } else if (UnitStats.getRole(unit2.getKind()).equals(RoleType.TANK)) {
                        return 1;
                    } else {
                        // Neither role is one of the four, so the pair compares equal.
                        return 0;
                    }
                }
            }
        }
    }
}
