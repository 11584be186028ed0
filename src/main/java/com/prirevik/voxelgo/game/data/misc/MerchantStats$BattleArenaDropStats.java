package com.prirevik.voxelgo.game.data.misc;

import com.prirevik.voxelgo.game.behavior.conditions.TeamBehaviorContext;
import com.prirevik.voxelgo.game.data.VGODropTableStats;

/**
 * Battle arena merchant drops. No table names are passed, unlike the peddler and black market
 * tables.
 */
class MerchantStats$BattleArenaDropStats extends VGODropTableStats<TeamBehaviorContext> {
    public MerchantStats$BattleArenaDropStats() { super("battleMerchantDrops.tab", new MerchantTableStats()); }
}
