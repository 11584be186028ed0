/*
 * Chest drop-table filter keyed by how many free rolls the team has made, read from the team
 * setting named by the context's freeRolls flag.
 */
package com.prirevik.voxelgo.game.data.chest;

import com.prirevik.common.behavior.NameSetFilter;
import com.prirevik.common.behavior.ParamType;
import com.prirevik.voxelgo.game.dungeon.PlayerFlag;

final class PreviousFreeRollsColumn extends NameSetFilter {
    PreviousFreeRollsColumn(ChestDropTable parent, ParamType paramType) {
        super(paramType);
    }

    @Override
    public final String keyOf(Object context) {
        ChestRollContext ctx = ((ChestRollContext) context);
        PlayerFlag freeRolls = ctx.freeRolls;
        // With no flag, as in event rolls and the possible-hero or gear listings, the key is 0.
        int previousFreeRolls = freeRolls != null ? ctx.getTeam().getSettingValue(freeRolls) : 0;
        return Integer.toString(previousFreeRolls);
    }
}
