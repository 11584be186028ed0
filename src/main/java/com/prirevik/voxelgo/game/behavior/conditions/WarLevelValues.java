/*
 * Matches a WarSpec by its level written as decimal text. By default it accepts every level from
 * zero up to WarStats.getMaxPowerLevel().
 */
package com.prirevik.voxelgo.game.behavior.conditions;

import com.prirevik.common.behavior.NameSetFilter;
import com.prirevik.voxelgo.game.data.war.WarStats;

import java.util.HashSet;
import java.util.Set;

/**
 * A set of valid war levels.
 */
final class WarLevelValues extends NameSetFilter {
    WarLevelValues(NodeBehaviorSet context) {
    }

    @Override
    public String keyOf(Object condition) {
        WarSpec spec = (WarSpec)condition;
        // Plain decimal text, the same form the default set uses.
        return Integer.toString(spec.level);
    }

    @Override
    protected Set<String> createDefaultNames() {
        Set<String> names = new HashSet<String>();
        // The bound is inclusive: a maximum power level of 3 gives the four keys "0", "1", "2" and
        // "3".
        for (int i = 0; i <= WarStats.getMaxPowerLevel(); i++) {
            names.add(Integer.toString(i));
        }
        return names;
    }
}
