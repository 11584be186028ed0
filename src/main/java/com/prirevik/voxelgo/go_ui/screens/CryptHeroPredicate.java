/*
 * Matches objects, cast to UnitData, whose crypt-mode item total is nonzero, so both positive
 * totals and -1 pass; a non-UnitData argument throws ClassCastException.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.common.StatMatcher;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.network.messages.BattleMode;

final class CryptHeroPredicate implements StatMatcher {

    @Override
    public final boolean matches(Object obj) {
        UnitData unit = (UnitData)obj;
        return unit.getItemTotal(BattleMode.CRYPT) != 0;
    }
}
