/*
 * Loads the constants table and, once it is parsed, swaps the static
 * RoyalTournamentStats.constants for the new object, so every constant getter reads the loaded
 * values.
 */
package com.prirevik.voxelgo.game.data.royalt;

import com.prirevik.common.stats.VGOConstantStats;

final class RoyalTournamentConstantsStats extends VGOConstantStats {
    RoyalTournamentConstantsStats(String file, Class constantsClass) {
        super(file, constantsClass);
    }

    @Override
    protected final void onStatsLoaded(Object data) {
        RoyalTournamentStats.constants = (RoyalTournamentStats.Constants) data;
    }
}
