/*
 * Reads per-star-level stone counts, evolve costs and unlock costs from herostonestats.tab into
 * three parallel int arrays indexed by star level, which the stone and cost getters of UnitStats
 * read directly.
 */
package com.prirevik.voxelgo.game.data.unit;

import com.prirevik.common.parse.ClassRef;
import com.prirevik.common.parse.Parser;
import com.prirevik.common.util.ValueParser;
import com.prirevik.common.stats.VGOGeneralStats;

/**
 * Stats for unit stone costs
 */
class HeroStoneStats extends VGOGeneralStats<Integer, UnitCostType> {
    protected int[] stones;
    protected int[] evolveCosts;
    protected int[] unlockCosts;

    @Override
    protected final void onParsed(int rowCount, int colCount) {
        // Sized rowCount + 1 so star levels 1..rowCount are valid indices; a level key outside
        // 0..rowCount throws ArrayIndexOutOfBoundsException in storeCell, and unfilled slots stay
        // 0.
        this.stones = new int[rowCount + 1];
        this.evolveCosts = new int[rowCount + 1];
        this.unlockCosts = new int[rowCount + 1];
    }

    @Override
    protected final void storeCell(Integer starLevel, UnitCostType costType, String data) {
        switch (costType) {
        case STONES:
            this.stones[starLevel.intValue()] = ValueParser.parseIntOrDefault(data, 0);
            break;
        case EVOLVE_COST:
            this.evolveCosts[starLevel.intValue()] = ValueParser.parseIntOrDefault(data, 0);
            break;
        case UNLOCK_COST:
            this.unlockCosts[starLevel.intValue()] = ValueParser.parseIntOrDefault(data, 0);
            break;
        }
    }

    protected HeroStoneStats() {
        super(Parser.INTEGER, new ClassRef<>(UnitCostType.class));
        this.loadFile("herostonestats.tab");
    }
}
