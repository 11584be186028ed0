package com.prirevik.voxelgo.go_ui.screens;

import events.callbacks.EventListener2;

final class DungeonMapRefreshCallback implements EventListener2 {
    private DungeonMapScreen screen;

    DungeonMapRefreshCallback(DungeonMapScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onResult(int result) {
        // Same teardown as the dismiss callback, but the board is refreshed. The result code is
        // ignored.
        this.screen.pathOverlay.clear();
        this.screen.refreshBoard();
        this.screen.setInteractive(false);
    }
}
