package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.common.StatMatcher;
import com.prirevik.voxelgo.game.dungeon.UnitState2;
import com.prirevik.voxelgo.network.messages.BattleMode;

final class CryptHeroPredicate implements StatMatcher {

    @Override
    public final boolean matches(Object obj) {
        UnitState2 unit = (UnitState2)obj;
        // Any nonzero total passes, including -1. A total of 0 hides the hero.
        return unit.getItemTotal(BattleMode.CRYPT) != 0;
    }
}
