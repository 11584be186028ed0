/*
 * Forwards the callback to CombatScreen.refreshScreen for the screen it was built with.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.Callback;

final class ContestRefreshListener implements Callback {
    private CombatScreen screen;

    ContestRefreshListener(CombatScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void execute() {
        CombatScreen.refreshScreen(this.screen);
    }
}
