/*
 * Filters a team by its getSize() value, with default names running from the owner's minLevel up
 * to the level count.
 */
package com.prirevik.voxelgo.game.behavior.conditions;

import com.prirevik.common.behavior.NameSetFilter;
import com.prirevik.voxelgo.game.data.misc.TeamLevelStats;

import java.util.HashSet;
import java.util.Set;

final class TeamLevelValues extends NameSetFilter {
    private TeamBehaviorSet owner;

    TeamLevelValues(TeamBehaviorSet owner) {
        this.owner = owner;
    }

    @Override
    public final String keyOf(Object subject) {
        return Integer.toString(((TeamBehaviorContext) subject).getTeam().getSize());
    }

    @Override
    protected final Set<String> createDefaultNames() {
        HashSet<String> returnMe = new HashSet<>();
        // Bounds are inclusive: minLevel 2 with a level count of 4 yields "2", "3" and "4". The
        // owner's minLevel is read each time this runs.
        for (int i = this.owner.minLevel; i <= TeamLevelStats.getLevelCount(); i++) {
            returnMe.add(i + "");
        }
        return returnMe;
    }
}
