/*
 * Chest drop-table filter keyed by the context's roll count as a decimal string, so a roll of 10
 * chests matches rows for 10.
 */
package com.prirevik.voxelgo.game.data.chest;

import com.prirevik.common.behavior.NameSetFilter;
import com.prirevik.common.behavior.ParamType;

final class CountColumn extends NameSetFilter {
    CountColumn(ChestDropTable parent, ParamType paramType) {
        super(paramType);
    }

    @Override
    public final String keyOf(Object context) {
        return Integer.toString(((ChestRollContext) context).count);
    }
}
