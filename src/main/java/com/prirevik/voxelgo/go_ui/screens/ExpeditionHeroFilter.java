/*
 * Lets a hero be chosen for an expedition only at level 20 or higher with a nonzero expedition
 * item total; the argument must be a UnitData.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.common.StatMatcher;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.network.messages.BattleMode;

final class ExpeditionHeroFilter implements StatMatcher {
    @Override
    public boolean matches(Object unit) {
        UnitData heroState = (UnitData)unit;
        return heroState.getLevel() >= 20 && heroState.getItemTotal(BattleMode.EXPEDITION) != 0;
    }
}
