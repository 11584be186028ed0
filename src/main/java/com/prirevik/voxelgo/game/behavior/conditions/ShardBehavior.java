/*
 * Filters a team by its getBonusCount() value, keyed as a decimal string; the owner passes
 * ParamType.INTEGER to the base filter.
 */
package com.prirevik.voxelgo.game.behavior.conditions;

import com.prirevik.common.behavior.NameSetFilter;
import com.prirevik.common.behavior.ParamType;

final class ShardBehavior extends NameSetFilter {
    ShardBehavior(TeamBehaviorSet owner, ParamType paramType) {
        super(paramType);
    }

    @Override
    public final String keyOf(Object subjectAsObject) {
        return Integer.toString(((TeamBehaviorContext) subjectAsObject).getTeam().getBonusCount());
    }
}
