package com.prirevik.voxelgo.assetupdate;

import android.support.a.a_2;

/**
 * Given to FileDownloader in restartDownload; forwards errors to silent exception reporting.
 */
final class RestartDownloadErrorReporter implements ErrorListener {
    RestartDownloadErrorReporter(AssetUpdater owner) {
    }

    @Override
    public final void onError(Throwable error) {
        a_2.a.getPlatformServices().handleSilentException(error);
    }
}
