package com.prirevik.voxelgo.game.data.royalt;

import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.common.parse.ClassRef;
import com.prirevik.common.parse.Parser;
import com.prirevik.common.util.ValueParser;

class RoyalTournamentStats$ResetStats extends VGOGeneralStats {
    /**
     * Indexed by row id. getResetCost reads only from index 1 upward.
     */
    int[] costs;

    @Override
    protected final void storeCell(Object rowKey, Object columnKey, String value) {
        int id = ((Integer)rowKey).intValue();
        switch ((ResetCostKey) columnKey) {
            case COST:
                // A blank or unparsable cost becomes 500.
                this.costs[id] = ValueParser.parseIntOrDefault(value, 500);
                return;
            default:
        }
    }

    RoyalTournamentStats$ResetStats() {
        super(Parser.INTEGER, new ClassRef<>(ResetCostKey.class));
        loadFile("royal_tournament_reset_costs.tab");
    }

    @Override
    protected final void onParsed(int rowCount, int unused) {
        // One extra slot so ids 0..rowCount fit. A larger id would fall outside the array.
        this.costs = new int[(rowCount + 1)];
    }
}
