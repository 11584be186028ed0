/*
 * Puts units that are ready to unlock ahead of the others, reading the player's holdings from
 * GameHolder.game on every comparison. Pairs with the same readiness go to
 * UnitComparators.byDefault.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.dungeon.PlayerData;
import com.prirevik.voxelgo.game.dungeon.UnitData;

import java.util.Comparator;

final class ResourceReadyComparator implements Comparator {
    public final int compare(Object obj, Object obj2) {
        boolean ready;
        boolean ready2;
        UnitData unit1 = (UnitData) obj;
        UnitData unit2 = (UnitData) obj2;
        PlayerData playerData = com.prirevik.voxelgo.GameHolder.game.getPlayer();
        // A unit is ready when it has no stars yet and enough unlock items are owned
        if (unit1.getStars() != 0 || playerData.getCountOfTier(UnitStats.getStoneItemType(unit1.getKind())) < UnitStats.getTotalStones(unit1.getKind())) {
            ready = false;
        } else {
            ready = true;
        }
        if (unit2.getStars() != 0 || playerData.getCountOfTier(UnitStats.getStoneItemType(unit2.getKind())) < UnitStats.getTotalStones(unit2.getKind())) {
            ready2 = false;
        } else {
            ready2 = true;
        }
        if (ready && !ready2) {
            return -1;
        }
        // Reached with both units ready or neither, which leaves only the case where unit2 alone
        // is ready for the final 1.
        if (ready || !ready2) {
            return UnitComparators.byDefault.compare(unit1, unit2);
        }
        return 1;
    }
}
