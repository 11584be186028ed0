/*
 * Filters a team subject by whether it has reached the top level: the key is "true" or "false",
 * and the owner passes ParamType.BOOLEAN to the base filter.
 */
package com.prirevik.voxelgo.game.behavior.conditions;

import com.prirevik.common.behavior.NameSetFilter;
import com.prirevik.common.behavior.ParamType;
import com.prirevik.voxelgo.game.data.misc.TeamLevelStats;

final class AtMaxTeamLevelBehavior extends NameSetFilter {
    AtMaxTeamLevelBehavior(TeamBehaviorSet owner, ParamType paramType) {
        super(paramType);
    }

    @Override
    public final String keyOf(Object subjectAsObject) {
        return Boolean.toString(((TeamBehaviorContext) subjectAsObject).getTeam().getSize() >= TeamLevelStats.getMaxLevel());
    }
}
