/*
 * Refreshes the hero screen's header when a MessageEvent's payload is the current hero's kind.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.events.MessageEvent;

final class HeroEquipListener implements com.prirevik.voxelgo.game.events.Listener {
    private HeroDetailScreen screen;
    HeroEquipListener(HeroDetailScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onEvent(com.prirevik.voxelgo.game.events.PooledEvent e) {
        MessageEvent changes = (MessageEvent) e;
        // Compared by reference with ==, and only the header is refreshed; the other panels keep
        // their state.
        if (changes.getPayload() == this.screen.currentHero.getKind()) {
            this.screen.heroHeader.setUnit(this.screen.currentHero, false);
        }

    }
}
