/*
 * Refreshes the rankings screen's pinned row and list layout for every event it receives, ignoring
 * the event's contents.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.events.Listener;
import com.prirevik.voxelgo.game.events.PooledEvent;

final class RankingsDataListener implements Listener {
    private ContestRankingsScreen screen;

    RankingsDataListener(ContestRankingsScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onEvent(PooledEvent event) {
        this.screen.onShowContent();
    }
}
