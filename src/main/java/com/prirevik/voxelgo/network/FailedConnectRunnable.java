/*
 * Shows a failed-to-connect prompt with a dismiss button; ServerStatusListener posts it to the GL
 * thread when the server status file cannot be downloaded. The constructor ignores its listener.
 */
package com.prirevik.voxelgo.network;

import com.prirevik.voxelgo.go_ui.about.AboutLabels;

final class FailedConnectRunnable implements Runnable {

    FailedConnectRunnable(ServerStatusListener listener) {
        
    }
    
    @Override
    public final void run() {
        com.prirevik.voxelgo.GameHolder.game.showPromptDialog(AboutLabels.failedToConnectTitle.toString(), AboutLabels.failedToConnectMessage.toString(), "failedToConnect", AboutLabels.dismissLabel.toString(), null);
    }

}
