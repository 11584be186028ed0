/*
 * Loads a constants file through the VGOConstantStats base and, after each load, hands the parsed
 * object to AdaptiveDifficultyStats for validation.
 */
package com.prirevik.voxelgo.game.data.misc;

import com.prirevik.common.stats.VGOConstantStats;

final class AdaptiveDifficultyConstantStats extends VGOConstantStats {

	AdaptiveDifficultyConstantStats(String fileName, Class clazz) {
		super(fileName, clazz);
	}

	@Override
	protected final void onStatsLoaded(Object stats) {
		AdaptiveDifficultyStats.validateConstants((AdaptiveDifficultyStats.Constants) stats);
	}

}
