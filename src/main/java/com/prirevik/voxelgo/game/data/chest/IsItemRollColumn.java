/*
 * Chest drop-table filter keyed "true" or "false" by whether the ChestRollContext marks the roll
 * as an item roll.
 */
package com.prirevik.voxelgo.game.data.chest;

import com.prirevik.common.behavior.NameSetFilter;
import com.prirevik.common.behavior.ParamType;

final class IsItemRollColumn extends NameSetFilter {
    IsItemRollColumn(ChestDropTable parent, ParamType paramType) {
        super(paramType);
    }

    @Override
    public final String keyOf(Object context) {
        return Boolean.toString(((ChestRollContext) context).itemRoll);
    }
}
