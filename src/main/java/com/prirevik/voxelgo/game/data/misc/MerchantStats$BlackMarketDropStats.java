package com.prirevik.voxelgo.game.data.misc;

import com.prirevik.voxelgo.game.behavior.conditions.TeamBehaviorContext;
import com.prirevik.voxelgo.game.data.VGODropTableStats;

class MerchantStats$BlackMarketDropStats extends VGODropTableStats<TeamBehaviorContext> {
    /**
     * Passes ROOT and DISPLAY table names; rollDisplayRewards rolls the DISPLAY one.
     */
    protected MerchantStats$BlackMarketDropStats() { super("blackMarketMerchantDrops.tab", new MerchantTableStats("ROOT", "DISPLAY")); }
}
