/*
 * Receives CategoryUpdater events for an async download and forwards each one to an optional
 * caller callback. onStart begins the archive downloads. onComplete writes a downloaded_ marker
 * for every phase in its list, refreshes the additional-world state and the text cache where
 * needed, then notifies the caller. Every terminal callback clears the owner's active flag after
 * the caller has been notified.
 */
package com.prirevik.voxelgo.assetupdate;

import com.badlogic.gdx.Gdx;
import com.prirevik.common.text.TextCache;
import com.prirevik.voxelgo.LoadPhase;

import java.util.Iterator;
import java.util.List;

final class AsyncUpdateListener implements UpdateCallback {
    private AssetUpdater owner;
    private UpdateCallback listener;
    /**
     * Raw list of LoadPhase, the same list DelayedAsyncStart passes to setCategories.
     */
    private List assets;

    AsyncUpdateListener(AssetUpdater owner, UpdateCallback listener, List assets) {
        this.owner = owner;
        this.listener = listener;
        this.assets = assets;
    }

    @Override
    public final void onStart(long size) {
        Gdx.app.log("AssetUpdater", "async starting downloads");
        this.owner.asyncDownloader.startArchives();
        if (this.listener != null) {
            this.listener.onStart(size);
        }

    }

    @Override
    public final void onProgress(int count, long current, long total) {
        if (this.listener != null) {
            this.listener.onProgress(count, current, total);
        }

    }

    @Override
    public final void onComplete() {
        Gdx.app.log("AssetUpdater", "finished");
        Iterator<LoadPhase> it = this.assets.iterator();
        while (it.hasNext()) {
            LoadPhase phaseToLoad = it.next();
            // Uses the same key format as IS_DOWNLOADED_PREFIX, so needsDownload finds these
            // markers. Every listed phase is marked, including categories that were not enabled
            // for download.
            this.owner.prefs.putBoolean("downloaded_" + phaseToLoad.name(), true);
            this.owner.prefs.flush();
        }
        
        if (this.assets.contains(LoadPhase.WORLD_ADDITIONAL)) {
            try {
                // needsDownload checks the directory on disk again, so the flag reflects whether
                // the world content now exists. Any exception is reported silently and completion
                // carries on.
                this.owner.services.getAssetManager().setHasWorldAdditional(!AssetUpdater.needsDownload(LoadPhase.WORLD_ADDITIONAL));
            } catch (Exception e) {
                this.owner.services.getPlatformServices().handleSilentException(e);
            }
        }
        if (this.assets.contains(LoadPhase.TEXT)) {
            TextCache.reload();
        }
        if (this.listener != null) {
            this.listener.onComplete();
        }
        this.owner.active = false;
    }

    @Override
    public final void onFailure() {
        Gdx.app.log("AssetUpdater", "async update failed");
        if (this.listener != null) {
            this.listener.onFailure();
        }

        this.owner.active = false;
    }

    @Override
    public final void onCancel() {
        Gdx.app.log("AssetUpdater", "async update canceled");
        if (this.listener != null) {
            this.listener.onCancel();
        }

        this.owner.active = false;
    }
}
