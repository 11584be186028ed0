/*
 * Deferred task that tells the popup its opening animation has ended; it is scheduled 0.225 s
 * after the open tweens start.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

final class ShowFinishedRunnable implements Runnable {
    private TitledPopupWindow outer;

    ShowFinishedRunnable(TitledPopupWindow outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        outer.notifyShown();
    }
}
