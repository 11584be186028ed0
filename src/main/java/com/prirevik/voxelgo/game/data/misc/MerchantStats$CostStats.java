package com.prirevik.voxelgo.game.data.misc;

import com.prirevik.common.parse.ClassRef;
import com.prirevik.common.parse.Parser;
import com.prirevik.common.util.ValueParser;
import com.prirevik.common.stats.VGOGeneralStats;

/**
 * Refresh prices indexed by the row number in merchantrefreshstats.tab.
 */
class MerchantStats$CostStats extends VGOGeneralStats {
    int[] costs;
    MerchantStats$CostStats() {
        super(Parser.DEFAULT, new ClassRef<>(CostKind.class));
        loadFile("merchantrefreshstats.tab");
    }
    @Override
    protected final void onParsed(int size, int rows) {
        // One extra slot so a row numbered size still fits; rows absent from the file stay 0.
        costs = new int[size + 1];
    }
    @Override
    protected final void storeCell(Object o1, Object o2, String str) {
        Integer refreshes = (Integer)o1;
        CostKind kind  = (CostKind)o2;
        switch (kind) {
            case COST:
                // A blank or unparsable cell defaults to ten times the row number, so row 4 gives
                // 40.
                costs[refreshes] = ValueParser.parseIntOrDefault(str, refreshes * 10);
                break;
            default:
                break;
        }
    }
}
