package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.events.Listener;
import com.prirevik.voxelgo.game.events.PooledEvent;

import com.prirevik.voxelgo.GameHolder;

/**
 * A player counter changed (resources, level, VIP): the account screen, while it shows, is
 * rebuilt from the new values.
 */
final class ScreenUpdateHandler implements Listener {
    private AccountScreen screen;

    ScreenUpdateHandler(AccountScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onEvent(PooledEvent event) {
        if (GameHolder.game.getScreenManager().getCurrentScreen() == this.screen) {
            this.screen.onShowContent();
        }
    }
}
