package com.prirevik.voxelgo.game.data.misc;

import com.prirevik.voxelgo.game.behavior.conditions.TeamBehaviorContext;
import com.prirevik.voxelgo.game.data.VGODropTableStats;

class MerchantStats$PeddlerDropStats extends VGODropTableStats<TeamBehaviorContext> {
    /**
     * Passes ROOT and DISPLAY table names; rollDisplayRewards rolls the DISPLAY one.
     */
    public MerchantStats$PeddlerDropStats() { super("peddlerMerchantDrops.tab", new MerchantTableStats("ROOT", "DISPLAY")); }
}
