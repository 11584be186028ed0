/*
 * Loads per-stat bounds and defaults for units from coreunitstats.tab, one row per ItemStat and
 * one column per StatBoundType. onParsed creates the three maps and storeCell fills them, so
 * storeCell relies on onParsed having run first. UnitStats reads the maps through getStatMin,
 * getStatMax and getStatDefault, which supply their own values when a stat has no entry.
 */
package com.prirevik.voxelgo.game.data.unit;

import com.prirevik.common.parse.ClassRef;
import com.prirevik.common.util.ValueParser;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.voxelgo.game.data.item.ItemStat;

import java.util.EnumMap;

/**
 * Covers general gameplay stats for all units
 */
class CoreStats extends VGOGeneralStats<ItemStat, StatBoundType> {
    // General unit-space scalings
    protected EnumMap<ItemStat, Float> statDefaults;
    protected EnumMap<ItemStat, Float> statMins;
    protected EnumMap<ItemStat, Float> statMaxes;

    @Override
    protected final void onParsed(int rowCount, int colCount) {
        this.statDefaults = new EnumMap<ItemStat, Float>(ItemStat.class);
        this.statMins = new EnumMap<ItemStat, Float>(ItemStat.class);
        this.statMaxes = new EnumMap<ItemStat, Float>(ItemStat.class);
    }

    @Override
    protected final void logMissingRow(String rowString, ItemStat stat) {}

    @Override
    protected final void storeCell(ItemStat stat, StatBoundType boundType, String value) {
        // An empty cell leaves the stat out of its map, so UnitStats falls back to
        // -Float.MAX_VALUE, Float.MAX_VALUE or 0 for it.
        if (value.isEmpty()) {
            return;
        }
        switch (boundType) {
        case MIN_VALUE:
            this.statMins.put(stat, Float.valueOf(ValueParser.parseFloatOrDefault(value, -Float.MAX_VALUE)));
            break;
        case MAX_VALUE:
            this.statMaxes.put(stat, Float.valueOf(ValueParser.parseFloatOrDefault(value, Float.MAX_VALUE)));
            break;
        case STAT:
            this.statDefaults.put(stat, Float.valueOf(ValueParser.parseFloatOrDefault(value, 0)));
            break;
        }
    }

    protected CoreStats() {
        super(new ClassRef<>(ItemStat.class), new ClassRef<>(StatBoundType.class));
        this.loadFile("coreunitstats.tab");
    }

}
