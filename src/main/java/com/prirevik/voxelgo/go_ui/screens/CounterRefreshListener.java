/*
 * Listener that the resource editor registers for CounterAction events; every such event rebuilds
 * the amount grid, so the clamped step buttons follow the new balance.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.events.Listener;
import com.prirevik.voxelgo.game.events.PooledEvent;

final class CounterRefreshListener implements Listener {
    private DebugGiveResourceScreen screen;

    CounterRefreshListener(DebugGiveResourceScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onEvent(PooledEvent event) {
        this.screen.onShowContent();
    }
}
