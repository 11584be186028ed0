/*
 * Rebuilds the guild summary screen when a CounterAction arrives whose switch-map entry is 1, and
 * ignores every other counter; GuildSummaryScreen's constructor registers it for CounterAction.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.events.CounterAction;
import com.prirevik.voxelgo.game.events.Listener;
import com.prirevik.voxelgo.game.events.PooledEvent;

final class GuildEventListener implements Listener {

    private GuildSummaryScreen screen;

    GuildEventListener(GuildSummaryScreen guildSummaryScreen) {
        this.screen = guildSummaryScreen;
    }

    @Override
    public final void onEvent(PooledEvent pooledEvent) {
        CounterAction action = (CounterAction) pooledEvent;
        // The count is shifted down by one before indexing, so a count of 1 reads entry 0 of the
        // map.
        switch (RoleSwitchMaps.counterType[(action.getCount() - 1)]) {
            case 1:
                this.screen.updateContent();
                return;
            default:
                return;
        }
    }
}
