package com.prirevik.voxelgo.go_ui.dialogs;

import a.a.m;

/**
 * Tween callback that removes the panel from the stage once the close slide ends. Source is
 * ignored.
 */
final class CloseAnimationCallback implements m {
    private SlidingPanel panel;

    CloseAnimationCallback(SlidingPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void a(int source) {
        this.panel.removeFromStage();
    }
}
