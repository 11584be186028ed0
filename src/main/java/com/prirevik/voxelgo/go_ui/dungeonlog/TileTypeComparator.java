/*
 * Orders a cell's objects so battles come before non-battles; otherwise by enum declaration order,
 * which also decides between two battle types.
 */
package com.prirevik.voxelgo.go_ui.dungeonlog;

import com.prirevik.voxelgo.game.dungeon.map.DungeonObject;
import com.prirevik.voxelgo.network.messages.DungeonObjectType;

import java.util.Comparator;

/**
 * A comparator for a tile's content
 *
 */
final class TileTypeComparator implements Comparator {
    @Override
    public final int compare(Object left, Object right) {
        DungeonObject aTile = (DungeonObject) left;
        DungeonObject bTile = (DungeonObject) right;

        DungeonObjectType aType = aTile.getTerrain();
        DungeonObjectType bType = bTile.getTerrain();

        // Battle types should be prioritized on top of the other events
        if (DungeonTile.isBattleType(aType) && !DungeonTile.isBattleType(bType)) {
            return -1;
        } else if (DungeonTile.isBattleType(bType) && !DungeonTile.isBattleType(aType)) {
            return 1;
        }

        // Ordinal difference: when both are battles or both are not, the type declared earlier in
        // DungeonObjectType sorts first, and equal types compare 0.
        return aType.ordinal() - bType.ordinal();
    }
}
