/*
 * Matches a StageSpec by the 1-based position of its difficulty within StarLevel. By default it
 * accepts the position of every StarLevel constant.
 */
package com.prirevik.voxelgo.game.behavior.conditions;

import com.prirevik.common.behavior.NameSetFilter;
import com.prirevik.voxelgo.game.data.StarLevel;

import java.util.HashSet;
import java.util.Set;

/**
 * A set of valid difficulties.
 */
final class DifficultyIndexValues extends NameSetFilter {
    DifficultyIndexValues(StageFilter context) {
    }

    @Override
    public String keyOf(Object condition) {
        StageSpec spec = (StageSpec)condition;
        // Adding 1 to the ordinal makes keys start at one: the first StarLevel constant, ordinal
        // 0, is keyed "1".
        return Integer.toString(spec.difficulty.ordinal() + 1);
    }

    @Override
    protected Set<String> createDefaultNames() {
        Set<String> names = new HashSet<>();
        for (StarLevel level : StarLevel.values()) {
            // Builds the default set with the same formula as keyOf, so every difficulty a stage
            // can have is accepted.
            names.add(Integer.toString(level.ordinal() + 1));
        }
        return names;
    }
}
