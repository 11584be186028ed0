/*
 * Matches a StageSpec by its stage number written as decimal text. Its default set holds the keys
 * "0" and "1".
 */
package com.prirevik.voxelgo.game.behavior.conditions;

import com.prirevik.common.behavior.NameSetFilter;
import com.prirevik.voxelgo.game.data.DifficultyModeStats;

import java.util.HashSet;
import java.util.Set;

/**
 * A set of valid stages.
 */
final class StageValues extends NameSetFilter {
    private DifficultyModeStats stats;
    
    StageValues(StageFilter context, DifficultyModeStats stats) {
        this.stats = stats;
    }

    @Override
    public String keyOf(Object condition) {
        StageSpec spec = (StageSpec)condition;
        // No padding or offset: stage 12 is keyed "12".
        return Integer.toString(spec.stage);
    }

    @Override
    protected Set<String> createDefaultNames() {
        Set<String> names = new HashSet<String>();
        // The loop runs for i = 0 and i = 1, so exactly two default keys are produced.
        for (int i = 0; i < 2; i++) {
            names.add(Integer.toString(i));
        }
        return names;
    }
}
