/*
 * Reads the stat scalar for each star level from starstats.tab into a map keyed by star level,
 * which UnitStats.getStarScalar reads with 1 for a missing level.
 */
package com.prirevik.voxelgo.game.data.unit;

import com.prirevik.common.parse.ClassRef;
import com.prirevik.common.parse.Parser;
import com.prirevik.common.util.ValueParser;
import com.prirevik.common.stats.VGOGeneralStats;

import java.util.HashMap;
import java.util.Map;

/**
 * Contains the starlevel scalar data for use in UnitStats
 */
class StarStats extends VGOGeneralStats<Integer, StarScalarType> {
    // Star level to scalar
    protected Map<Integer, Float> starScalars;

    @Override
    protected final void onParsed(int rowCount, int colCount) {
        this.starScalars = new HashMap<Integer, Float>();
    }

    @Override
    protected final void storeCell(Integer starLevel, StarScalarType operationType, String value) {
        switch (operationType) {
        case STAR_SCALAR:
            // An unparsable cell also stores 1, so a missing entry and a bad entry both leave
            // stats unscaled.
            this.starScalars.put(starLevel, Float.valueOf(ValueParser.parseFloatOrDefault(value, 1)));
            break;
        }
    }

    protected StarStats() {
        super(Parser.INTEGER, new ClassRef<>(StarScalarType.class));
        this.loadFile("starstats.tab");
    }
}
