/*
 * Runs the helper's server status check on the GL thread, where ServerCheckRunnable posts it after
 * a client failure.
 */
package com.prirevik.voxelgo.network;

final class ServerCheckPostRunnable implements Runnable {

    private ServerCheckRunnable runner;
    
    ServerCheckPostRunnable(ServerCheckRunnable runner) {
        this.runner = runner;
    }
    
    @Override
    public final void run() {
        runner.helper.checkServerStatus();
    }

}
