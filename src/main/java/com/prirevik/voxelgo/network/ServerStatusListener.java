/*
 * Handles the server status download. When the status file is fetched, its lines are read through
 * ServerStatusLineListener into contents. When it cannot be fetched, a generic failed-to-connect
 * prompt is posted to the GL thread.
 */
package com.prirevik.voxelgo.network;

import com.badlogic.gdx.Gdx;
import com.prirevik.voxelgo.assetupdate.DownloadListener;
import com.prirevik.voxelgo.assetupdate.FileDownloader;

final class ServerStatusListener implements DownloadListener {

    private FileDownloader downloader;
    /**
     * Starts empty, is appended to by ServerStatusLineListener and is read by
     * ServerStatusDisplayRunnable.
     */
    String contents;

    ServerStatusListener(ConnectionHelper helper, FileDownloader downloader) {
        this.downloader = downloader;
        this.contents = "";
    }
    
    @Override
    public final void onProgress(int percent, int numAttempts, long totalTime, long speed) { }

    @Override
    public final void onSuccess(String cacheKey, String fileName, String filePath) {
        downloader.readLines(filePath, new ServerStatusLineListener(this));
    }

    @Override
    public final void onFailure() {
        // Unable to reach the server status page
        Gdx.app.postRunnable(new FailedConnectRunnable(this));
    }
}
