/*
 * Deferred task that removes the popup from the stage; animateClose schedules it 0.225 s after the
 * close tweens start.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

final class HideFinishedRunnable implements Runnable {
    private TitledPopupWindow outer;

    HideFinishedRunnable(TitledPopupWindow outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        outer.removeFromStage();
    }
}
