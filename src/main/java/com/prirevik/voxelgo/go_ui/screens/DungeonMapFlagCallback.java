package com.prirevik.voxelgo.go_ui.screens;

import events.callbacks.EventListener2;

final class DungeonMapFlagCallback implements EventListener2 {
    private DungeonMapScreen screen;

    DungeonMapFlagCallback(DungeonMapScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onResult(int n) {
        // Only sets the flag and disables input. The result value is not read.
        this.screen.dungeonFlags.closeRequested = true;
        this.screen.setInteractive(false);
    }
}
