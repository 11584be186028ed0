/*
 * Runs when DungeonStartDialog completes and rebuilds the dungeon screen through the listener's
 * screen field.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.Callback;

final class DungeonRefreshCallback implements Callback {

    private DungeonRefreshListener parent;

    DungeonRefreshCallback(final DungeonRefreshListener parent) {
        this.parent = parent;
    }

    @Override
    public final void execute() {
        parent.screen.onShowContent();
    }
}
