package com.prirevik.voxelgo.network;

import com.badlogic.gdx.Gdx;

/**
 * Used as the client's failure handler, which may run off the GL thread, so it only posts the
 * status check.
 */
final class ServerCheckRunnable implements Runnable {

    final ConnectionHelper helper;
    
    ServerCheckRunnable(ConnectionHelper helper) {
        this.helper = helper;
    }
    
    @Override
    public final void run() {
        // Check the server status on the GL thread
        Gdx.app.postRunnable(new ServerCheckPostRunnable(this));
    }

}
