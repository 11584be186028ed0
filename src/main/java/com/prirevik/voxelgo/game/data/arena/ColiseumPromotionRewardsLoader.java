/*
 * Loads coliseumpromotionrewards.tab through PromotionRewardsLoader into
 * ArenaStats.coliseumPromotionRewards, keyed by tier and then by division number.
 */
package com.prirevik.voxelgo.game.data.arena;

import com.prirevik.voxelgo.network.messages.ArenaTier;

import java.util.EnumMap;
import java.util.Map;

final class ColiseumPromotionRewardsLoader extends PromotionRewardsLoader {
	
	protected ColiseumPromotionRewardsLoader() {
		super("coliseumpromotionrewards.tab");
	}

	@Override
	protected final void initStorage() {
		// Runs from PromotionRewardsLoader.onParsed, so each load starts from an empty table.
		ArenaStats.coliseumPromotionRewards = new EnumMap<>(ArenaTier.class);
	}

	@Override
	protected final Map<ArenaTier, Map<Integer, ArenaReward>> storage() {
		return ArenaStats.coliseumPromotionRewards;
	}
}
