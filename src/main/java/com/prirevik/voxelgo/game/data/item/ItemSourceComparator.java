/*
 * Orders DungeonStep loot sources for display. For elite campaign stages it consults the current
 * player through the global game holder, so the same pair can compare differently as that player's
 * access changes.
 */
package com.prirevik.voxelgo.game.data.item;

import com.prirevik.voxelgo.GameContext;

import com.prirevik.voxelgo.game.combat.DungeonStep;
import com.prirevik.voxelgo.network.messages.BattleMode;

import java.util.Comparator;

/**
 * Orders stages by mode ordinal, then by index, then by count. Within CAMPAIGN_ELITE, stages where
 * GameContext.isLevelAccessible is true come first.
 */
final class ItemSourceComparator implements Comparator<DungeonStep> {

    @Override
    public final int compare(DungeonStep a, DungeonStep b) {
        if (a.dungeonType != b.dungeonType) {
            // Ordinals are small and non-negative, so the difference keeps the sign of the ordinal
            // order.
            return a.dungeonType.ordinal() - b.dungeonType.ordinal();
        } else {
            if (a.dungeonType == BattleMode.CAMPAIGN_ELITE) {
                boolean teleA = GameContext.isLevelAccessible(com.prirevik.voxelgo.GameHolder.game.getPlayer(), a.dungeonType, a.index, a.count);
                boolean teleB = GameContext.isLevelAccessible(com.prirevik.voxelgo.GameHolder.game.getPlayer(), b.dungeonType, b.index, b.count);
                if (teleA != teleB) {
                    // Accessible elite stages sort before inaccessible ones; on a tie, the
                    // comparison falls through to index and then count.
                    return teleA ? -1 : 1;
                }
            }
            if (a.index != b.index) {
                return a.index - b.index;
            }
            if (a.count != b.count) {
                return a.count - b.count;
            }
            return 0;
        }
    }
}
