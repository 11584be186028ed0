/*
 * Calls onNetworkClosed on the game held in GameHolder; the owner passed to the constructor is not
 * stored.
 */
package com.prirevik.voxelgo.network;

final class CleanupTask implements Runnable {
    CleanupTask(NetworkClient owner) {}

    @Override
    public final void run() {
        com.prirevik.voxelgo.GameHolder.game.onNetworkClosed();
    }
}
