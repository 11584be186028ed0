/*
 * Action that builds a DungeonMapPanel from the screen's dungeon state, registers it as a
 * coordinate listener and shows it.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.widgets.ActionCallback;

final class DungeonMapPopupOpener implements ActionCallback {
    final DungeonMapScreen screen;

    DungeonMapPopupOpener(DungeonMapScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        DungeonMapPanel panel = new DungeonMapPanel(screen.dungeonState, screen);
        screen.addCoordinateListener(panel);
        // The closer holds this same panel, so it removes the exact listener added just above.
        panel.withCallback(new DungeonMapPopupCloser(this, panel));
        panel.show();
    }
}
