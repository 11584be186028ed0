/*
 * Shows the download size prompt at once when the UI is ready; otherwise stores the size in
 * game.pendingDialog under the key DownloadSize.
 */
package com.prirevik.voxelgo;

import com.prirevik.voxelgo.localization.BagType;
import com.prirevik.voxelgo.localization.PropertyBag;

final class DownloadSizeTask implements Runnable {
    private GameMain game;
    private long downloadSize;

    DownloadSizeTask(GameMain game, long downloadSize) {
        this.game = game;
        this.downloadSize = downloadSize;
    }

    @Override
    public final void run() {
        if(game.uiReady) {
            game.showDownloadSizePrompt(this.downloadSize);
        } else if(game.pendingDialog == null) {
            game.pendingDialog = new PropertyBag();
            game.pendingDialog.version = BagType.DOWNLOAD_SIZE;
            game.pendingDialog.properties.put("DownloadSize", this.downloadSize);
        }

    }
}
