/*
 * Shows the server-down prompt on the GL thread with all text collected by ServerStatusListener;
 * that text starts with a newline because each line is appended after one.
 */
package com.prirevik.voxelgo.network;

final class ServerStatusDisplayRunnable implements Runnable {

    private ServerStatusLineListener lineListener;
    
    ServerStatusDisplayRunnable(ServerStatusLineListener lineListener) {
        this.lineListener = lineListener;
    }
    
    @Override
    public final void run() {
        com.prirevik.voxelgo.GameHolder.game.showServerDownPrompt(lineListener.listener.contents);
    }

}
