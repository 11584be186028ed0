package com.prirevik.voxelgo.game.data.misc;

import com.prirevik.voxelgo.game.behavior.conditions.TeamBehaviorContext;
import com.prirevik.voxelgo.game.data.VGODropTableStats;

class MerchantStats$ExpeditionDropStats extends VGODropTableStats<TeamBehaviorContext> {
    /**
     * Expedition merchant drops, built with MerchantTableStats and no table names.
     */
    public MerchantStats$ExpeditionDropStats() { super("expeditionMerchantDrops.tab", new MerchantTableStats()); }
}
