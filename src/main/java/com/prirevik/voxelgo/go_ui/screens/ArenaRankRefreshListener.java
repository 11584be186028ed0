/*
 * Forwards each event it receives to ArenaScreen.refreshRank; ArenaScreen registers it for
 * ClearAction events in its constructor.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.events.Listener;
import com.prirevik.voxelgo.game.events.PooledEvent;

final class ArenaRankRefreshListener implements Listener {

    private ArenaScreen screen;

    ArenaRankRefreshListener(ArenaScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onEvent(PooledEvent event) {
        screen.refreshRank();
    }

}
