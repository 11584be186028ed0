/*
 * Chest drop-table filter keyed by paid rolls made so far, computed as the total-rolls team
 * setting minus the free-rolls team setting.
 */
package com.prirevik.voxelgo.game.data.chest;

import com.prirevik.common.behavior.NameSetFilter;
import com.prirevik.common.behavior.ParamType;
import com.prirevik.voxelgo.game.dungeon.PlayerFlag;

final class PreviousPaidRollsColumn extends NameSetFilter {
    PreviousPaidRollsColumn(ChestDropTable parent, ParamType paramType) {
        super(paramType);
    }

    @Override
    public final String keyOf(Object context) {
        ChestRollContext ctx = ((ChestRollContext) context);
        PlayerFlag freeRolls = ctx.freeRolls;
        int previousFreeRolls = freeRolls != null ? ctx.getTeam().getSettingValue(freeRolls) : 0;
        PlayerFlag totalRolls = ctx.totalRolls;
        // E.g. total 7 and free 2 give 5; a null flag counts as 0, so with only the free flag set
        // at 2 the key is -2.
        int previousPaidRolls = (totalRolls != null ? ctx.getTeam().getSettingValue(totalRolls) : 0) - previousFreeRolls;
        return Integer.toString(previousPaidRolls);
    }
}
