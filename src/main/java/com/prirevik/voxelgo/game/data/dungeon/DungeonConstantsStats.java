/*
 * Supplies the dungeon constants loader, which installs each parsed object as the shared
 * DungeonStats constants that the static getters read.
 */
package com.prirevik.voxelgo.game.data.dungeon;

import com.prirevik.common.stats.VGOConstantStats;

final class DungeonConstantsStats extends VGOConstantStats {
    
    DungeonConstantsStats(String fileName, Class stats) {
        super(fileName, stats);
    }
    
    @Override
    protected final void onStatsLoaded(Object loadedStats) {
        DungeonStats.constants = (DungeonStats.Constants) loadedStats;
    }
}
