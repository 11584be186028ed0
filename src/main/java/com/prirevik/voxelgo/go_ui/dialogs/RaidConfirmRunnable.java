/*
 * Retries StartRaidWindow.startRaids with the count and raid state stored on the callback;
 * RaidConfirmCallback posts it to the render thread.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

final class RaidConfirmRunnable implements Runnable {
    private RaidConfirmCallback callback;

    RaidConfirmRunnable(RaidConfirmCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        StartRaidWindow.startRaids(this.callback.count, this.callback.raidState);
    }
}
