package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.events.Listener;
import com.prirevik.voxelgo.game.events.PooledEvent;

/**
 * Pauses the battle on the screen whenever the subscribed event arrives; the event's contents are
 * ignored.
 */
final class ContestTurnStartListener implements Listener {
    private CombatScreen screen;

    ContestTurnStartListener(CombatScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onEvent(PooledEvent event) {
        this.screen.pauseBattle();
    }
}
