package com.prirevik.voxelgo.game.data.misc;

import com.prirevik.voxelgo.game.behavior.conditions.TeamBehaviorContext;
import com.prirevik.voxelgo.game.data.VGODropTableStats;

class MerchantStats$NormalDropStats extends VGODropTableStats<TeamBehaviorContext> {
    /**
     * Normal merchant drops, built with MerchantTableStats and no table names.
     */
    public MerchantStats$NormalDropStats() {
        super("normalMerchantDrops.tab", new MerchantTableStats());
    }
}
