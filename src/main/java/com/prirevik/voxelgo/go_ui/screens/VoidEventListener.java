/*
 * Listener that ignores every event it receives; the hero screen registers it for EmptyEvent.
 */
package com.prirevik.voxelgo.go_ui.screens;

final class VoidEventListener implements com.prirevik.voxelgo.game.events.Listener {
    VoidEventListener(HeroDetailScreen screen) {
    }

    @Override
    public final void onEvent(com.prirevik.voxelgo.game.events.PooledEvent e) {
    }
}
