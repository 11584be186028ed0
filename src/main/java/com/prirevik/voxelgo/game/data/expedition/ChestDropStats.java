/*
 * Loads the expedition chest drop table from expeditionChestDrops.tab and filters its rows through
 * the ChestDropColumns filters.
 */
package com.prirevik.voxelgo.game.data.expedition;

import com.prirevik.voxelgo.game.data.VGODropTableStats;

public final class ChestDropStats extends VGODropTableStats<ChestDropContext> {

    public ChestDropStats() {
        super("expeditionChestDrops.tab", new ChestDropColumns());
    }
    
}
