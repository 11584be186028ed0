/*
 * Passes errors from clearing the download cache in restartDownload to the platform's silent
 * exception handler; the updater argument is not kept.
 */
package com.prirevik.voxelgo.assetupdate;

import com.prirevik.voxelgo.GameHolder;

final class RestartDownloadErrorReporter implements ErrorListener {
    RestartDownloadErrorReporter(AssetUpdater owner) {
    }

    @Override
    public final void onError(Throwable error) {
        GameHolder.game.getPlatformServices().handleSilentException(error);
    }
}
