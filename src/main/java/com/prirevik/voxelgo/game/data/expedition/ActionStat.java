package com.prirevik.voxelgo.game.data.expedition;

import com.prirevik.common.behavior.NameSetFilter;
import com.prirevik.common.behavior.ParamType;

/**
 * The "Round" column of the expedition chest drops: a row applies to the round numbers it names.
 * Any whole number is a valid round.
 */
final class ActionStat extends NameSetFilter {
    ActionStat(ChestDropColumns columns) {
        super(ParamType.INTEGER);
    }

    @Override
    public final String keyOf(Object actionObject) {
        ChestDropContext nodeContext = (ChestDropContext) actionObject;
        return Integer.toString(nodeContext.round);
    }
}
