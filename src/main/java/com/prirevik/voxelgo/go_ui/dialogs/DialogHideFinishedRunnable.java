/*
 * Deferred callback for the close animation: running it asks the given dialog to remove itself
 * from the stage.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

final class DialogHideFinishedRunnable implements Runnable {
    private ResourceDialog holder;

    DialogHideFinishedRunnable(ResourceDialog dialog) {
        this.holder = dialog;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.holder.removeFromStage();
    }
}
