package com.prirevik.voxelgo.go_ui.dialogs;

import a.a.m;

/**
 * Tween callback that shows the panel content again. The source argument is ignored.
 */
final class OpenAnimationCallback implements m {
    private SlidingPanel panel;

    OpenAnimationCallback(SlidingPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void a(int source) {
        this.panel.setContentVisible(true);
    }
}
