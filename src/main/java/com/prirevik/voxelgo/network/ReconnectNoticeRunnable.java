package com.prirevik.voxelgo.network;

import com.prirevik.voxelgo.go_ui.dialogs.ConnectionErrorWindow;

/**
 * Posted to the GL thread when a reconnect is scheduled: shows the connection notice, which closes
 * itself once the client has no pending task.
 */
final class ReconnectNoticeRunnable implements Runnable {
    ReconnectNoticeRunnable(NetworkClient client) {
    }

    @Override
    public final void run() {
        new ConnectionErrorWindow().open(true);
    }
}
