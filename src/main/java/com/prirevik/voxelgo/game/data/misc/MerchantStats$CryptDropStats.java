package com.prirevik.voxelgo.game.data.misc;

import com.prirevik.voxelgo.game.behavior.conditions.TeamBehaviorContext;
import com.prirevik.voxelgo.game.data.VGODropTableStats;

/**
 * Crypt merchant drops, built with MerchantTableStats and no table names.
 */
class MerchantStats$CryptDropStats extends VGODropTableStats<TeamBehaviorContext> {
    public MerchantStats$CryptDropStats() { super("cryptMerchantDrops.tab", new MerchantTableStats()); }
}
