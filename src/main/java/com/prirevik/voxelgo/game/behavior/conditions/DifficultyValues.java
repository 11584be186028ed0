/*
 * Matches a StageSpec by the constant name of its difficulty. By default it accepts the name of
 * every StarLevel constant.
 */
package com.prirevik.voxelgo.game.behavior.conditions;

import com.prirevik.common.behavior.NameSetFilter;
import com.prirevik.voxelgo.game.data.StarLevel;

import java.util.HashSet;
import java.util.Set;

/**
 * A set of valid difficulty names.
 */
final class DifficultyValues extends NameSetFilter {
    DifficultyValues(StageFilter context) {
    }

    @Override
    public String keyOf(Object condition) {
        StageSpec spec = (StageSpec)condition;
        // Keys by enum name, so renaming a StarLevel constant changes which scripted names match.
        return spec.difficulty.name();
    }

    @Override
    protected Set<String> createDefaultNames() {
        Set<String> names = new HashSet<String>();
        // Defaults use the same name() form as keyOf.
        for (StarLevel type : StarLevel.values()) {
            names.add(type.name());
        }
        return names;
    }
}
