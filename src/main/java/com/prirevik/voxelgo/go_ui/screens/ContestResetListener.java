/*
 * Clears the screen's paused and dialog-open flags, in that order, and only then calls
 * resumeBattle, so the flags already read false when it runs.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.Callback;

final class ContestResetListener implements Callback {
    private CombatScreen screen;

    ContestResetListener(CombatScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void execute() {
        CombatScreen.setPaused(this.screen, false);
        CombatScreen.setDialogOpen(this.screen, false);
        this.screen.resumeBattle();
    }
}
