/*
 * Starts one reconnect through owner.connect. It passes connectedHandler for success and a
 * ReconnectCheckTask bound to this task for failure.
 */
package com.prirevik.voxelgo.network;

final class ReconnectTask implements Runnable {
    final NetworkClient owner;
    /**
     * Counts failed attempts; ReconnectCheckTask increments it and compares it against 3.
     */
    int attempts;

    ReconnectTask(NetworkClient owner) {
        this.owner = owner;
        this.attempts = 0;
    }

    ReconnectTask(NetworkClient owner, byte unused) {
        this(owner);
    }

    @Override
    public final void run() {
        this.owner.connect(this.owner.connectedHandler, new ReconnectCheckTask(this));
    }
}
