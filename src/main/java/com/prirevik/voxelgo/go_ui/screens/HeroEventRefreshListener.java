/*
 * CounterAction listener for the hero editor; it redraws the panels only when the event's count
 * equals CurrencyIds.UNUSED_11 and ignores every other event.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.dungeon.CurrencyIds;
import com.prirevik.voxelgo.game.events.CounterAction;
import com.prirevik.voxelgo.game.events.Listener;
import com.prirevik.voxelgo.game.events.PooledEvent;

final class HeroEventRefreshListener implements Listener {
    private EditHeroesScreen screen;

    HeroEventRefreshListener(EditHeroesScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onEvent(PooledEvent event) {
        // The cast holds because the screen registers this listener for CounterAction only.
        if(((CounterAction)event).getCount() == CurrencyIds.UNUSED_11) {
            this.screen.onShowContent();
        }
    }
}
