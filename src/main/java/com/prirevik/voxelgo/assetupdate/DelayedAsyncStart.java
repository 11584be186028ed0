/*
 * Timer task that starts an async download when it fires, using the tag, caller callback and phase
 * list given at scheduling.
 */
package com.prirevik.voxelgo.assetupdate;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Timer.Task;
import com.prirevik.voxelgo.GameConfig;
import com.prirevik.voxelgo.LevelConstants;

import java.util.List;

final class DelayedAsyncStart extends Task {
    private AssetUpdater owner;
    private String downloadTag;
    private UpdateCallback listener;
    private List assets;

    DelayedAsyncStart(AssetUpdater owner, String downloadTag, UpdateCallback listener, List assets) {
        this.owner = owner;
        this.downloadTag = downloadTag;
        this.listener = listener;
        this.assets = assets;
    }

    @Override
    public final void run() {
        // All checks run at fire time: the MODE_B-or-debug gate, restricted data usage, or an
        // already active download each stop the start with only a log or a silent report.
        if (!(GameConfig.defaultKind == LevelConstants.MODE_B || this.owner.isTestDownloadEnabled())) {
            Gdx.app.log("AssetUpdater", "Async Content download disabled by Debug Screen");
            return;
        }
        if (GameHolder.game.getPlatformServices().shouldRestrictDataUsage()) {
            Gdx.app.log("AssetUpdater", "Async Content download disabled by restricted network usage");
            return;
        }
        if (this.owner.active) {
            GameHolder.game.getPlatformServices().handleSilentException(new IllegalStateException("Attempted to startAsync AssetUpdater but it was already active."));
            return;
        }
        Gdx.app.log("AssetUpdater", "Starting Async Update");
        this.owner.active = true;
        // A new CategoryUpdater replaces any earlier async one on the owner, so cancel reaches the
        // current one.
        this.owner.asyncDownloader = new CategoryUpdater();
        AsyncUpdateListener asyncListener = new AsyncUpdateListener(this.owner, this.listener, this.assets);
        this.owner.asyncDownloader.setListener(asyncListener);
        this.owner.asyncDownloader.setCategories(this.assets);
        // All given phases become categories; only the ones selectAssetsToDownload picks are
        // enabled.
        this.owner.asyncDownloader.setEnabledCategories(this.owner.selectAssetsToDownload(this.assets));
        this.owner.asyncDownloader.start(this.owner.services.getSessionId(), this.downloadTag);
    }
}
