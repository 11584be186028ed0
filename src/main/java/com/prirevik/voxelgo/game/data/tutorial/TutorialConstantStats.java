/*
 * Loads the tutorial constants table and publishes each loaded instance as
 * TutorialStats.constants, which getConstants returns.
 */
package com.prirevik.voxelgo.game.data.tutorial;

import com.prirevik.common.stats.VGOConstantStats;

final class TutorialConstantStats extends VGOConstantStats {
	
	TutorialConstantStats(String name, Class theClass) {
		super(name, theClass);
	}

    @Override
    protected final void onStatsLoaded(Object instance) {
    	TutorialStats.constants = (TutorialStats.TutorialConstants) instance;
    }
}
