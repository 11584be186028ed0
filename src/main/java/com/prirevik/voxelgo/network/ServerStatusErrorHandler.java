/*
 * Receives download errors from the server status FileDownloader and passes them to the platform's
 * silent exception handler without any dialog; the helper argument is unused.
 */
package com.prirevik.voxelgo.network;

import com.prirevik.voxelgo.assetupdate.ErrorListener;

final class ServerStatusErrorHandler implements ErrorListener {

    ServerStatusErrorHandler(ConnectionHelper helper) {
        
    }
    
    @Override
    public final void onError(Throwable t) {
        com.prirevik.voxelgo.GameHolder.game.getPlatformServices().handleSilentException(t);
    }

}
