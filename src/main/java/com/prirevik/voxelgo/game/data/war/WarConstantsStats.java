/*
 * Loads the war constants table into a Constants object and installs it as WarStats' shared
 * constants once parsed.
 */
package com.prirevik.voxelgo.game.data.war;

import com.prirevik.common.stats.VGOConstantStats;

final class WarConstantsStats extends VGOConstantStats {
    WarConstantsStats(String fileName, Class constantsClass) {
        super(fileName, constantsClass);
    }

    @Override
    protected final void onStatsLoaded(Object stats) {
        WarStats.constants = (WarStats.Constants)stats;
    }
}
