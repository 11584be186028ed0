/*
 * Runnable that calls notifyShown on the sliding panel; animateOpen runs it after the 0.2 s
 * slide-in.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

final class PanelShowContent implements Runnable {
    private SlidingPanel panel;

    PanelShowContent(SlidingPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        this.panel.notifyShown();
    }
}
