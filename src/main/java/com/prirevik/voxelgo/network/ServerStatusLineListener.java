/*
 * Collects the lines of the downloaded status file into ServerStatusListener.contents and shows
 * them once reading reports failure.
 */
package com.prirevik.voxelgo.network;

import com.badlogic.gdx.Gdx;
import com.prirevik.voxelgo.assetupdate.LineListener;

final class ServerStatusLineListener implements LineListener {

    final ServerStatusListener listener;

    ServerStatusLineListener(ServerStatusListener listener) {
        this.listener = listener;
    }
    
    @Override
    public final void onComplete(String line) {
        // display page content
        System.out.println(line);
        // Example: after lines "Down" and "Back soon", contents holds a leading newline, Down, a
        // newline and Back soon.
        listener.contents += "\n" + line;
    }

    @Override
    public final void onFailed() {
        // Show the collected status text
        Gdx.app.postRunnable(new ServerStatusDisplayRunnable(this));
    }
}
