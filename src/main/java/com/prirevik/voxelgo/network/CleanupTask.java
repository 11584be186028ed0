package com.prirevik.voxelgo.network;

/**
 * The owner is ignored; run makes a single static call.
 */
final class CleanupTask implements Runnable {
    CleanupTask(NetworkClient owner) {}

    @Override
    public final void run() {
        android.support.a.a_2.a.onNetworkClosed();
    }
}
