/*
 * Unit filter matching units at level 0 or below for which the player holds fewer of the kind's
 * stone item than its total stone count, for example 4 of 10.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.common.StatMatcher;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.dungeon.UnitData;

final class ReviveUnitFilter implements StatMatcher {

    @Override
    public final boolean matches(Object state) {
        UnitData unit = (UnitData) state;
        return unit.getLevel() <= 0 && com.prirevik.voxelgo.GameHolder.game.getPlayer().getCountOfTier(UnitStats.getStoneItemType(unit.getKind())) < UnitStats
                .getTotalStones(unit.getKind());
    }
}
