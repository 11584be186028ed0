package com.prirevik.voxelgo.game.combat;

import com.prirevik.voxelgo.game.data.dungeon.DungeonStats;
import com.prirevik.voxelgo.network.messages.DungeonObjectType;

import java.util.Comparator;

/**
 * Orders dungeon types by their rank from DungeonStats, lowest first.
 */
final class DungeonComparator implements Comparator<DungeonObjectType> {

    @Override
    public final int compare(DungeonObjectType o1, DungeonObjectType o2) {
        // Lower ranks sort first, and types with equal ranks compare as equal.
        return DungeonStats.getDungeonTypeRank(o1) - DungeonStats.getDungeonTypeRank(o2);
    }

}
