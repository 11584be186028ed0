/*
 * Receives CategoryUpdater events for the boot download and shows them on the LoadingScreen when
 * that screen is current. onStart shows a notice and begins the archive downloads, and onProgress
 * forwards counts and byte figures. onComplete marks every boot phase downloaded, clears the
 * missing-world backstop and refreshes caches before clearing active.
 */
package com.prirevik.voxelgo.assetupdate;

import com.badlogic.gdx.Gdx;
import com.prirevik.common.text.TextCache;
import com.prirevik.voxelgo.LoadPhase;
import com.prirevik.voxelgo.go_ui.screens.LoadingScreen;

import java.util.Iterator;

final class UpdateListener implements UpdateCallback {
    private AssetUpdater updater;

    UpdateListener(AssetUpdater updater) {
        this.updater = updater;
    }

    @Override
    public final void onStart(long size) {
        if (this.updater.services.getScreenManager().getCurrentScreen() instanceof LoadingScreen) {
            ((LoadingScreen)this.updater.services.getScreenManager().getCurrentScreen()).showNotice();
        }

        // bootDownloader must already be set; startBootUpdate assigns it before calling start.
        this.updater.bootDownloader.startArchives();
    }

    @Override
    public final void onProgress(int count, long current, long total) {
        if (this.updater.services.getScreenManager().getCurrentScreen() instanceof LoadingScreen) {
            ((LoadingScreen)this.updater.services.getScreenManager().getCurrentScreen()).onDownloadProgress(count, current, total);
        }

    }

    @Override
    public final void onComplete() {
        Iterator<LoadPhase> it = this.updater.assetsToDownload.iterator();
        while (it.hasNext()) {
            LoadPhase phaseToLoad = it.next();
            // These literal keys match AssetUpdater's constants: the downloaded_ prefix,
            // missingAdditionalWorld and shouldDownloadAdditionalWorld.
            this.updater.prefs.putBoolean("downloaded_" + phaseToLoad.name(), true);
            this.updater.prefs.flush();
        }
        
        if (this.updater.assetsToDownload.contains(LoadPhase.WORLD_ADDITIONAL)) {
            Gdx.app.log("AssetUpdater", "resetting MISSING_ADDITIONAL to false, downloaded in boot");
            // Completing either WORLD_ADDITIONAL or UI_DYNAMIC clears the backstop, so the next
            // startBootUpdate neither forces reloadable phases nor trips the loop guard.
            this.updater.prefs.putBoolean("missingAdditionalWorld", false);
            this.updater.prefs.flush();
            
            try {
                this.updater.services.getAssetManager().setHasWorldAdditional(!AssetUpdater.needsDownload(LoadPhase.WORLD_ADDITIONAL));
            } catch (Exception e) {
                this.updater.services.getPlatformServices().handleSilentException(e);
            }
        }
        
        if (this.updater.assetsToDownload.contains(LoadPhase.UI_DYNAMIC)) {
            Gdx.app.log("AssetUpdater", "resetting MISSING_ADDITIONAL to false, downloaded in boot");
            this.updater.prefs.putBoolean("missingAdditionalWorld", false);
            this.updater.prefs.flush();
            
        }
        
        if (this.updater.assetsToDownload.contains(LoadPhase.TEXT)) {
            TextCache.reload();
        }
        
        Gdx.app.log("AssetUpdater", "finished");
        
        this.updater.active = false;
        
        Gdx.app.log("AssetUpdater", "MISSING_ADDITIONAL afer update finished: " + this.updater.prefs.getBoolean("missingAdditionalWorld"));
        
    }

    @Override
    public final void onFailure() {
        Gdx.app.log("AssetUpdater", "boot update failed");
        // With no pending world and no backstop, the failure is dropped and active cleared.
        // Otherwise the loading screen shows a warning and active stays true, so DelayedAsyncStart
        // and startBootUpdate refuse to start.
        if (!this.updater.prefs.contains("shouldDownloadAdditionalWorld") && !this.updater.prefs.getBoolean("missingAdditionalWorld")) {
            this.updater.active = false;
        } else {
            Gdx.app.postRunnable(new ScreenRefreshRunnable(this));
        }

    }

    @Override
    public final void onCancel() {}
    
}
