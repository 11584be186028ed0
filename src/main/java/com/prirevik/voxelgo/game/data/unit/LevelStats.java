/*
 * Maps each level to a stat scalar and to the level shown for enemies, both read from
 * levelstats.tab; UnitStats falls back to 1 for a missing scalar and to the level itself for a
 * missing display level.
 */
package com.prirevik.voxelgo.game.data.unit;

import com.prirevik.common.parse.ClassRef;
import com.prirevik.common.parse.Parser;
import com.prirevik.common.util.ValueParser;
import com.prirevik.common.stats.VGOGeneralStats;

import java.util.HashMap;
import java.util.Map;

/**
 * Scalars and display levels that vary by level
 */
class LevelStats extends VGOGeneralStats<Integer, UnitLevelParam> {
    // Level to scalar
    protected Map<Integer, Float> levelScalars;
    // Level to display level
    protected Map<Integer, Integer> enemyDisplayLevels;

    @Override
    protected final void onParsed(int rowCount, int colCount) {
        this.levelScalars = new HashMap<Integer, Float>();
        this.enemyDisplayLevels = new HashMap<Integer, Integer>();
    }

    @Override
    protected final void storeCell(Integer level, UnitLevelParam param, String value) {
        switch (param) {
        case LEVEL_SCALAR:
            // Both columns pass 1 as the parse fallback, so an unparsable scalar leaves stats
            // unscaled rather than zeroed.
            this.levelScalars.put(level, Float.valueOf(ValueParser.parseFloatOrDefault(value, 1)));
            break;
        case ENEMY_DISPLAY_LEVEL:
            this.enemyDisplayLevels.put(level, Integer.valueOf(ValueParser.parseIntOrDefault(value, 1)));
            break;
        }
    }

    protected LevelStats() {
        super(Parser.INTEGER, new ClassRef<>(UnitLevelParam.class));
        this.loadFile("levelstats.tab");
    }
}
