package com.prirevik.voxelgo.game.data.misc;

import com.prirevik.voxelgo.game.behavior.conditions.TeamBehaviorContext;
import com.prirevik.voxelgo.game.data.VGODropTableStats;

class MerchantStats$RoyalTournamentDropStats extends VGODropTableStats<TeamBehaviorContext> {
    /**
     * Royal tournament merchant drops, built with MerchantTableStats and no table names.
     */
    public MerchantStats$RoyalTournamentDropStats() {
        super("royalTMerchantDrops.tab", new MerchantTableStats());
    }
}
