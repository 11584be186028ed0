package com.prirevik.voxelgo.game.data.misc;

import com.prirevik.voxelgo.game.behavior.conditions.TeamBehaviorContext;
import com.prirevik.voxelgo.game.data.VGODropTableStats;

class MerchantStats$WarDropStats extends VGODropTableStats<TeamBehaviorContext> {
	/**
	 * War merchant drops, built with MerchantTableStats and no table names.
	 */
	public MerchantStats$WarDropStats() { super("warMerchantDrops.tab", new MerchantTableStats()); }
}
