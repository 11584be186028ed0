/*
 * Puts units whose UnitStats panel side is FRONT ahead of all others and orders units on the same
 * side with UnitComparators.byDefault.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.network.messages.PanelSide;

import java.util.Comparator;

final class FrontRowFirstComparator implements Comparator {
    public final int compare(Object obj, Object obj2) {
        // Holds 1 for the case where only unit2 is in front, and is switched to -1 when unit1 is
        // the front one.
        int i = 1;
        UnitData unit1 = (UnitData) obj;
        UnitData unit2 = (UnitData) obj2;
        boolean front = UnitStats.getPanelSide(unit1.getKind()) == PanelSide.FRONT;
        boolean front2 = UnitStats.getPanelSide(unit2.getKind()) == PanelSide.FRONT;
        if (front != front2) {
            if (front) {
                i = -1;
            }
            return i;
        }
        return UnitComparators.byDefault.compare(unit1, unit2);
    }
}
