package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.Callback;

/**
 * The victory window was closed: the screen leaves for its mode's own screen.
 */
final class PopupDismissListener implements Callback {
    private AttackScreen screen;

    PopupDismissListener(AttackScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void execute() {
        this.screen.leaveOnRetreat();
    }
}
