/*
 * Chest drop-table filter keyed by all rolls made so far, read from the team setting named by the
 * context's totalRolls flag.
 */
package com.prirevik.voxelgo.game.data.chest;

import com.prirevik.common.behavior.NameSetFilter;
import com.prirevik.common.behavior.ParamType;
import com.prirevik.voxelgo.game.dungeon.PlayerFlag;

final class PreviousRollsColumn extends NameSetFilter {
    PreviousRollsColumn(ChestDropTable parent, ParamType paramType) {
        super(paramType);
    }

    @Override
    public final String keyOf(Object context) {
        ChestRollContext ctx = ((ChestRollContext) context);
        PlayerFlag totalRolls = ctx.totalRolls;
        // A null flag keys 0, so rows for a first roll also match when no roll history is tracked.
        int previousRolls = totalRolls != null ? ctx.getTeam().getSettingValue(totalRolls) : 0;
        return Integer.toString(previousRolls);
    }
}
