/*
 * Hero matcher that accepts a UnitData only when its kind is not listed for the current player in
 * the active war's ally roster.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.common.StatMatcher;
import com.prirevik.voxelgo.game.dungeon.UnitData;

final class NotUnlockedFilter implements StatMatcher {

    @Override
    public final boolean matches(Object object) {

        UnitData unit = (UnitData)object;
        return !com.prirevik.voxelgo.GameHolder.game.getActiveWar().getAllyRoster().lookup(com.prirevik.voxelgo.GameHolder.game.getPlayer().getUserId()).contains(unit.getKind());
    }
}
