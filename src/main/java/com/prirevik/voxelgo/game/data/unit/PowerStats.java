/*
 * Loads from unitpowerstats.tab the weight each ItemStat adds to a unit's power score;
 * UnitStats.getPower multiplies each computed stat by its weight and sums the results. Missing
 * rows are not reported.
 */
package com.prirevik.voxelgo.game.data.unit;

import com.prirevik.common.parse.ClassRef;
import com.prirevik.common.util.ValueParser;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.voxelgo.game.data.item.ItemStat;

import java.util.EnumMap;

/**
 * Data on calculating unit power
 */
class PowerStats extends VGOGeneralStats<ItemStat, PowerScalarType> {
    // Stat to power scalar
    protected EnumMap<ItemStat, Float> powerValues;

    @Override
    protected final void onParsed(int rowCount, int colCount) {
        this.powerValues = new EnumMap<ItemStat, Float>(ItemStat.class);
    }
    
    @Override
    protected final void logMissingRow(String rowString, ItemStat stat) {}

    @Override
    protected final void storeCell(ItemStat stat, PowerScalarType scalarType, String strValue) {
        // An empty cell leaves the stat out of powerValues, so it adds nothing to power, whereas
        // an unparsable one is stored with its fallback of 0.
        if (!strValue.isEmpty()) {
            switch (scalarType) {
            case POWER:
                this.powerValues.put(stat, Float.valueOf(ValueParser.parseFloatOrDefault(strValue, 0)));
                break;
            }
        }
    }

    protected PowerStats() {
        super(new ClassRef<>(ItemStat.class), new ClassRef<>(PowerScalarType.class));
        this.loadFile("unitpowerstats.tab");
    }
}
