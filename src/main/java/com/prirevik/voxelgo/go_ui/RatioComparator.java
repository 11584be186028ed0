/*
 * Sorts units by the share of their required stones the player already owns, highest share first.
 * Ties go to the higher kind ordinal. Counts come from the global player on every comparison.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.game.data.unit.UnitStats;

import com.prirevik.voxelgo.GameHolder;

import java.util.Comparator;

/**
 * Compares units by the ratio of their owned count to their required count, highest first
 */
final class RatioComparator implements Comparator {

    @Override
    public final int compare(Object o1, Object o2) {
        com.prirevik.voxelgo.game.dungeon.UnitData unit1 = (com.prirevik.voxelgo.game.dungeon.UnitData) o1;
        com.prirevik.voxelgo.game.dungeon.UnitData unit2 = (com.prirevik.voxelgo.game.dungeon.UnitData) o2;

        com.prirevik.voxelgo.game.dungeon.PlayerData playerData = GameHolder.game.getPlayer();

        // Float division, for example 30 owned of 80 total gives 0.375. A zero total gives
        // Infinity, or NaN when none are owned. NaN fails both tests below and reaches the
        // tie-break.
        float ratio1 = (float) playerData.getCountOfTier(UnitStats.getStoneItemType(unit1.getKind())) / UnitStats.getTotalStones(unit1.getKind());
        float ratio2 = (float) playerData.getCountOfTier(UnitStats.getStoneItemType(unit2.getKind())) / UnitStats.getTotalStones(unit2.getKind());

        if (ratio1 > ratio2) {
            return -1;
        } else if (ratio1 < ratio2) {
            return 1;
        } else {
            // Reverse ordinal, so kind 5 comes before kind 2. Ordinals are small and non-negative,
            // so the subtraction cannot overflow.
            return unit2.getKind().ordinal() - unit1.getKind().ordinal();
        }
    }

}
