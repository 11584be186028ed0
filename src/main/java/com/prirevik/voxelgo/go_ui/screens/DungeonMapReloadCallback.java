package com.prirevik.voxelgo.go_ui.screens;

import events.callbacks.EventListener2;

final class DungeonMapReloadCallback implements EventListener2 {
    private DungeonMapScreen screen;

    DungeonMapReloadCallback(DungeonMapScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onResult(int result) {
        // Clears the path and calls refreshView rather than refreshBoard. The result code is
        // ignored.
        this.screen.pathOverlay.clear();
        this.screen.refreshView();
        this.screen.setInteractive(false);
    }
}
