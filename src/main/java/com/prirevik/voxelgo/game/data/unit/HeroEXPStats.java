/*
 * Reads the experience needed for each hero level from heroexpstats.tab into an int array indexed
 * by level; the row count becomes the maximum level that UnitStats reports.
 */
package com.prirevik.voxelgo.game.data.unit;

import com.prirevik.common.parse.ClassRef;
import com.prirevik.common.parse.Parser;
import com.prirevik.common.util.ValueParser;
import com.prirevik.common.stats.VGOGeneralStats;

/**
 * Experience required per hero level
 */
class HeroEXPStats extends VGOGeneralStats<Integer, ExpRewardType> {
    protected int maxLevel;
    protected int[] expTable;

    @Override
    protected final void onParsed(int rowCount, int colCount) {
        this.maxLevel = rowCount;
        // One slot more than the row count, so levels 1..rowCount index directly; with 50 rows,
        // indices 0..50 exist, and any slot without a row stays 0.
        this.expTable = new int[this.maxLevel + 1];
    }

    @Override
    protected final void storeCell(Integer level, ExpRewardType column, String value) {
        switch (column) {
        case EXP:
            this.expTable[level.intValue()] = ValueParser.parseIntOrDefault(value, 0);
            break;
        }
    }
    
    protected HeroEXPStats() {
        super(Parser.INTEGER, new ClassRef<>(ExpRewardType.class));
        this.loadFile("heroexpstats.tab");
    }
}
