package com.prirevik.voxelgo.go_ui.screens;

import events.callbacks.EventListener2;

final class DungeonMapDismissCallback implements EventListener2 {
    private DungeonMapScreen screen;

    DungeonMapDismissCallback(DungeonMapScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onResult(int result) {
        // Clears the path and the selection, then leaves the screen non-interactive. The result
        // code is ignored.
        this.screen.pathOverlay.clear();
        this.screen.clearSelection();
        this.screen.setInteractive(false);
    }
}
