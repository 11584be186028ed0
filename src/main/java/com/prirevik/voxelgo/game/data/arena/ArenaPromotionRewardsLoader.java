/*
 * Loads arenapromotionrewards.tab through PromotionRewardsLoader into
 * ArenaStats.arenaPromotionRewards, keyed by tier and then by division number.
 */
package com.prirevik.voxelgo.game.data.arena;

import com.prirevik.voxelgo.network.messages.ArenaTier;

import java.util.EnumMap;
import java.util.Map;

final class ArenaPromotionRewardsLoader extends PromotionRewardsLoader {
	
	protected ArenaPromotionRewardsLoader() {
		super("arenapromotionrewards.tab");
	}

	@Override
	protected final void initStorage() {
		// Runs from PromotionRewardsLoader.onParsed, replacing any earlier table with an empty
		// one.
		ArenaStats.arenaPromotionRewards = new EnumMap<>(ArenaTier.class);
	}

	@Override
	protected final Map<ArenaTier, Map<Integer, ArenaReward>> storage() {
		return ArenaStats.arenaPromotionRewards;
	}
}
