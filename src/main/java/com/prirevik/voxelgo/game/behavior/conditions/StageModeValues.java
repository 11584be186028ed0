/*
 * Matches a StageSpec by the name of its battle mode. Its default set holds only the mode type of
 * the stats object given at construction.
 */
package com.prirevik.voxelgo.game.behavior.conditions;

import com.prirevik.common.behavior.NameSetFilter;
import com.prirevik.voxelgo.game.data.DifficultyModeStats;

import java.util.HashSet;
import java.util.Set;

/**
 * A set of valid modes.
 */
final class StageModeValues extends NameSetFilter {
    /**
     * Supplies the single default mode; it is read when createDefaultNames runs.
     */
    private DifficultyModeStats stats;

    StageModeValues(StageFilter context, DifficultyModeStats stats) {
        this.stats = stats;
    }

    @Override
    public String keyOf(Object condition) {
        StageSpec spec = (StageSpec)condition;
        return spec.mode.name();
    }

    @Override
    protected Set<String> createDefaultNames() {
        Set<String> names = new HashSet<>();
        // Only one mode is in the defaults, so an unlisted stage matches only the stats object's
        // own mode.
        names.add(stats.getModeType().name());
        return names;
    }
}
