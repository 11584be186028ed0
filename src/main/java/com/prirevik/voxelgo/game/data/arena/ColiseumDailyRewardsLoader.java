/*
 * Loads the coliseum daily reward table from coliseumdailyrewards.tab through RewardLoaderBase
 * into ArenaStats.coliseumDailyRewards, laid out the same way as the arena daily table.
 */
package com.prirevik.voxelgo.game.data.arena;

import com.prirevik.voxelgo.network.messages.ArenaTier;

import java.util.EnumMap;
import java.util.Map;
import java.util.NavigableMap;

final class ColiseumDailyRewardsLoader extends RewardLoaderBase {
	
	protected ColiseumDailyRewardsLoader() {
		super("coliseumdailyrewards.tab");
	}

	@Override
	protected final void initStorage() {
		// A new empty EnumMap replaces any earlier table each time storage is initialized.
		ArenaStats.coliseumDailyRewards = new EnumMap<>(ArenaTier.class);
	}

	@Override
	protected final Map<ArenaTier, Map<Integer, NavigableMap<Integer, ArenaReward>>> storage() {
		return ArenaStats.coliseumDailyRewards;
	}
}
