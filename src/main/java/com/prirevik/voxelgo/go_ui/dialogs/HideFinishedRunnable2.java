package com.prirevik.voxelgo.go_ui.dialogs;

/**
 * Runs after the close delay to take the dialog off the stage.
 */
final class HideFinishedRunnable2 implements Runnable {
    private ResourceDialog holder;

    HideFinishedRunnable2(ResourceDialog dialog) {
        this.holder = dialog;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.holder.removeFromStage();
    }
}
