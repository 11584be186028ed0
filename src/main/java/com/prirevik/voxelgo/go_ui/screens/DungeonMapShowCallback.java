package com.prirevik.voxelgo.go_ui.screens;

import events.callbacks.EventListener2;

final class DungeonMapShowCallback implements EventListener2 {
    private DungeonMapScreen screen;

    DungeonMapShowCallback(DungeonMapScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onResult(int result) {
        // Input is disabled before the state refresh. The result code is unused.
        this.screen.setInteractive(false);
        this.screen.refreshState();
    }
}
