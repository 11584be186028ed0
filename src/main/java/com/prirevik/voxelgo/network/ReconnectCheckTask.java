/*
 * Handles a failed reconnect attempt by adding one to the shared attempt count. With fewer than
 * three failures and the owner not closing, it schedules owner.pendingTask on sendExecutor to run
 * after 5 seconds. Otherwise it queues failureHandler and closes the connection.
 */
package com.prirevik.voxelgo.network;

import java.util.concurrent.TimeUnit;

final class ReconnectCheckTask implements Runnable {
    private ReconnectTask reconnect;

    ReconnectCheckTask(ReconnectTask reconnect) {
        this.reconnect = reconnect;
    }

    @Override
    public final void run() {
        ++this.reconnect.attempts;
        // Example: the third failure raises attempts to 3, so the retry is skipped and the client
        // gives up.
        if(this.reconnect.attempts < 3 && !this.reconnect.owner.closing) {
            this.reconnect.owner.sendExecutor.schedule(this.reconnect.owner.pendingTask.get(), 5L, TimeUnit.SECONDS);
        } else {
            this.reconnect.owner.networkExecutor.execute(this.reconnect.owner.failureHandler);
            NetworkClient.closeConnection(this.reconnect.owner, true);
        }

    }
}
