/*
 * Filters WarSpec subjects by their index, with default names that cover every team level.
 */
package com.prirevik.voxelgo.game.behavior.conditions;

import com.prirevik.common.behavior.NameSetFilter;
import com.prirevik.voxelgo.game.data.misc.TeamLevelStats;

import java.util.HashSet;
import java.util.Set;

final class NodeTeamLevelValues extends NameSetFilter {
    NodeTeamLevelValues(NodeBehaviorSet owner) {
    }

    @Override
    public final String keyOf(Object subject) {
        // The key is the index as a decimal string, compared against names such as "1".
        return Integer.toString(((WarSpec) subject).index);
    }

    @Override
    protected final Set<String> createDefaultNames() {
        HashSet<String> returnMe = new HashSet<>();
        // Levels start at 1 and the range is inclusive: a level count of 3 yields "1", "2" and
        // "3".
        for (int i = 1; i <= TeamLevelStats.getLevelCount(); i++) {
            returnMe.add(Integer.toString(i));
        }
        return returnMe;
    }
}
