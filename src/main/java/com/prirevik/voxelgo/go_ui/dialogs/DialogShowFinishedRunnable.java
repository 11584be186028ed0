/*
 * Deferred callback for the open animation: running it calls notifyShown on the given dialog once
 * the delay has passed.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

final class DialogShowFinishedRunnable implements Runnable {
    private ResourceDialog holder;

    DialogShowFinishedRunnable(ResourceDialog dialog) {
        this.holder = dialog;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.holder.notifyShown();
    }
}
