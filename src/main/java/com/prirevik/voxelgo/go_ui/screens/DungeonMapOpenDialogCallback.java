package com.prirevik.voxelgo.go_ui.screens;

import events.callbacks.EventListener2;
import com.prirevik.voxelgo.game.dungeon.map.Cell2;
import com.prirevik.voxelgo.go_ui.dialogs.DungeonTrapWindow;

final class DungeonMapOpenDialogCallback implements EventListener2 {
    private DungeonMapScreen screen;
    private Cell2 target;

    DungeonMapOpenDialogCallback(DungeonMapScreen screen, Cell2 target) {
        this.screen = screen;
        this.target = target;
    }

    @Override
    public final void onResult(int result) {
        // Input is disabled before the trap window opens for the cell captured at construction.
        this.screen.setInteractive(false);
        new DungeonTrapWindow(this.screen, this.screen.dungeonState, this.target).show();
    }
}
