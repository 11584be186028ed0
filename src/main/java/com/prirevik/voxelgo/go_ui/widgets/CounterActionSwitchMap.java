package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.dungeon.CurrencyIds;

/**
 * The cases of HudEventListener, by counter id less 1: a change of the team level (1) or of the
 * avatar (2) refreshes the avatar button; other counters take the default case.
 */
final class CounterActionSwitchMap {
    static final int[] CASES = new int[CurrencyIds.getAllIds().length];

    static {
        CASES[CurrencyIds.UNUSED_6 - 1] = 1;
        CASES[CurrencyIds.AVATAR_CHANGED - 1] = 2;
    }

    private CounterActionSwitchMap() {
    }
}
