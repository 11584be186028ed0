/*
 * Handed to NetworkClient.connect by LoginResponseRunnable; when run, it logs a connection issue
 * and starts the helper's server status check.
 */
package com.prirevik.voxelgo.network;

import com.badlogic.gdx.Gdx;

final class ConnectionIssueRunnable implements Runnable {

    private ConnectionHelper helper;
    
    ConnectionIssueRunnable(ConnectionHelper helper) {
        this.helper = helper;
    }
    
    @Override
    public final void run() {
        Gdx.app.error("ConnectionHelper", "server connection issue");
        helper.checkServerStatus();
    }
}
