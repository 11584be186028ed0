/*
 * Decides which reloadable LoadPhase assets to download and runs two kinds of download through
 * CategoryUpdater. A boot download is started by startBootUpdate and handled by UpdateListener; an
 * async one is scheduled by scheduleAsyncUpdate or startDelayed and run by DelayedAsyncStart with
 * an AsyncUpdateListener. Both start paths check the shared active flag, so only one download runs
 * at a time, and listener callbacks clear it. Per-phase download markers, a pending
 * additional-world tag, a missing-world backstop flag and a debug switch live in libGDX
 * Preferences; the listeners write the markers that needsDownload reads. startBootUpdate fills the
 * pending list, so it must run before startDelayed.
 */
package com.prirevik.voxelgo.assetupdate;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.prirevik.voxelgo.GameContext;
import com.prirevik.voxelgo.GameHolder;
import com.prirevik.voxelgo.GameConfig;
import com.prirevik.voxelgo.GameMain;
import com.prirevik.voxelgo.LevelConstants;
import com.prirevik.voxelgo.LoadPhase;
import com.prirevik.voxelgo.asset.AssetResolver;
import com.prirevik.voxelgo.go_ui.UiHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Class for doing lazy loading of asset data
 */
public final class AssetUpdater {
    
    /**
     * True from the start of a boot or async download until a listener callback clears it; both
     * start paths refuse to begin while it is set.
     */
    boolean active = false;
    /**
     * Phases the boot download covers; UpdateListener.onComplete marks each one as downloaded.
     */
    List<LoadPhase> assetsToDownload = new ArrayList<>();
    
    /**
     * Reloadable phases left out of the boot download; startBootUpdate fills this list and
     * startDelayed hands it to the async download.
     */
    private List<LoadPhase> pendingAssets = new ArrayList<>();
    
    /**
     * The listeners also read and write this directly, using the same key strings as the constants
     * below.
     */
    final Preferences prefs;
    CategoryUpdater bootDownloader;
    CategoryUpdater asyncDownloader;
    private UpdateCallback listener;
    GameMain services;
    
    /**
     * Assorted flags and shared prefs storage
     */
    private static final String PREFS_NAME = "voxelgoPrefs";
    /**
     * The prefix plus the phase name forms the marker key, e.g. downloaded_TEXT for
     * LoadPhase.TEXT; needsDownload tests only whether the key exists.
     */
    private static final String IS_DOWNLOADED_PREFIX = "downloaded_";
    private static final String DOWNLOAD_ADDITIONAL_WORLD_KEY = "shouldDownloadAdditionalWorld";
    /**
     * Backstop flag: while true, reloadable phases are downloaded even when already present, and a
     * second attempt in the same session ends at the exit prompt.
     */
    private static final String MISSING_ADDITIONAL_WORLD = "missingAdditionalWorld";
    /**
     * Debug switch, which reads as true when never stored.
     */
    private static final String DEBUG_DOWNLOAD_KEY = "testContentDownloadEnabled";
    
    public AssetUpdater() {
        
        services = GameHolder.game;
        
        prefs = Gdx.app.getPreferences(PREFS_NAME);
        
        // One UpdateListener serves every boot download this updater starts.
        listener = new UpdateListener(this);
        
    }
    
    private List<LoadPhase> getAdditionalWorldAssets() {
        List<LoadPhase> assets = new ArrayList<>();
        
        // If the backstop flag or a pending world download is present, add every reloadable phase
        if (prefs.getBoolean(MISSING_ADDITIONAL_WORLD) || prefs.contains(DOWNLOAD_ADDITIONAL_WORLD_KEY)) {
            for (LoadPhase phase : LoadPhase.values()) {
                if (phase.isReloadable()) {
                    assets.add(phase);
                }
            }
        }
        
        // Otherwise empty, so with neither key set the boot download gets no categories and every
        // reloadable phase goes to the pending list.
        return assets;
    }
    
    List<LoadPhase> selectAssetsToDownload(List<LoadPhase> originalList) {
        List<LoadPhase> result = new ArrayList<>();
        
        for (LoadPhase phase : originalList) {
            // For example, with the backstop flag set, a reloadable phase whose marker and
            // directory both exist is still kept; without the flag it is dropped.
            if (needsDownload(phase)) {
                result.add(phase);
            } else if (phase.isReloadable() && prefs.getBoolean(MISSING_ADDITIONAL_WORLD)) {
                // Special case, if we failed to download extraneous assets last run, always download them until done.
                result.add(phase);
            }
        }
        return result;
    }
    
    /**
     * Simple method to begin updating. Start after the pending loads are set and the download URL is set.
     */
    public final void startBootUpdate() {
        
        // check if we should be downloading first.
        if (!(GameConfig.defaultKind == LevelConstants.MODE_B || isTestDownloadEnabled())) {
            
            // Reached only when the default kind isn't MODE_B and the debug switch was stored
            // false; active is forced off and nothing starts.
            Gdx.app.log("AssetUpdater", "Boot Content download disabled by Debug Screen");
            active = false;
            return;
        }
        // refuse to start while already running
        if (active) {
            
            // error
            GameHolder.game.getPlatformServices().handleSilentException(new IllegalStateException("Attempted to start AssetUpdater but it was already active."));
            // An already running download is reported silently and left running.
            return;
        }
                
        Gdx.app.log("AssetUpdater", "starting sync update");
        active = true;
                
        LoadPhase[] phases;
        
        // Loop guard: if the backstop flag is still set and this session ID was already flagged on
        // an earlier pass, the player is shown the exit prompt on the render thread instead of a
        // retry. active stays true on this path, so later boot or async starts are refused.
        if (prefs.getBoolean(MISSING_ADDITIONAL_WORLD) && services.hasFlag(services.getSessionId())) {
            Gdx.app.log("AssetUpdater", "Avoiding infinite download loop, external content state is broken");
            GameHolder.game.getPlatformServices()
                    .handleSilentException(new Throwable("Client hit download loop check for " + services.getSessionId()));
            Gdx.app.postRunnable(new ExitPromptRunnable(this));
            return;
        } else if (prefs.getBoolean(MISSING_ADDITIONAL_WORLD)) {
            // The first pass with the flag set records the session, so a second pass hits the
            // guard above.
            services.setFlag(services.getSessionId());
        }
        assetsToDownload = getAdditionalWorldAssets();
        phases = LoadPhase.values();
        
        // set pending assets
        for (LoadPhase phase : phases) {
            // Only reloadable phases outside the boot list are deferred; with an empty boot list,
            // every reloadable phase becomes pending.
            if (phase.isReloadable() && !assetsToDownload.contains(phase)) {
                pendingAssets.add(phase);
            }
        }
        
        bootDownloader = new CategoryUpdater();
        bootDownloader.setListener(listener);
        // category system setup
        bootDownloader.setCategories(assetsToDownload);
        // All boot phases are registered as categories, but only the ones selectAssetsToDownload
        // picks are enabled.
        bootDownloader.setEnabledCategories(selectAssetsToDownload(assetsToDownload));
        // tag describing why this download runs
        String downloadTag = "";
        // The backstop tag takes precedence over a stored pending-world tag; with neither set, the
        // tag stays empty.
        if (prefs.getBoolean(MISSING_ADDITIONAL_WORLD)) {
            downloadTag = "Restart-Backstop";
        } else if (prefs.contains(DOWNLOAD_ADDITIONAL_WORLD_KEY)) {
            downloadTag = prefs.getString(DOWNLOAD_ADDITIONAL_WORLD_KEY);
        }
        
        bootDownloader.start(services.getSessionId(), downloadTag);
    }
    
    public final void cancel() {
        // Returns early when idle; otherwise it cancels whichever of the two downloaders exist.
        if (!active) {
            Gdx.app.log("AssetUpdater", "not active, no need to cancel");
            return;
        }
        if (bootDownloader != null) {
            bootDownloader.cancel();
        }
        if (asyncDownloader != null) {
            asyncDownloader.cancel();
        }
        Gdx.app.log("AssetUpdater", "Cancelled.");
    }
    
    /**
     * Stops the running boot download without a callback. The archive it was fetching stays at
     * the head of the queue, so the boot downloader's continueDownload fetches it again.
     */
    public final void pauseBootUpdate() {
        if (bootDownloader != null) {
            bootDownloader.downloader.cancel();
        }
    }
    
    public final void startDelayed(long delay) {
        // Runs the phases deferred by startBootUpdate, with no tag and no caller callback.
        scheduleAsyncUpdate(delay, "", null, pendingAssets);
    }
    
    public final void scheduleAsyncUpdate(long delay, String downloadTag, UpdateCallback callback, List<LoadPhase> assetsToDownload) {
        // The delay goes through integer division by 1000 before scheduling: 2500 becomes 2, and
        // anything under 1000 becomes 0. All checks happen when the task fires, not now.
        UiHelper.runAfterDelay(new DelayedAsyncStart(this, downloadTag, callback, assetsToDownload), delay/1000);
    }
    
    /**
     * Checks whether the assets of the given phase still need to be downloaded.
     */
    public static boolean needsDownload(LoadPhase phase) {
        AssetResolver resolver = new AssetResolver();
        String path = AssetResolver.dirFor(phase);
        // A phase with no asset directory never needs a download.
        if (path == null) {
            Gdx.app.log("AssetUpdater", "Nothing in " + phase);
            return false;
        }
        
        Gdx.app.log("AssetUpdater", "Checking file for " + phase + ": " + path);
        Preferences prefs = Gdx.app.getPreferences(PREFS_NAME);
        // no downloaded marker for this phase yet
        if (!prefs.contains(IS_DOWNLOADED_PREFIX + phase.name())) {
            Gdx.app.log("AssetUpdater", "Missing " + phase);
            return true;
        } else {
            if (resolver.resolve(path).exists()) {
                Gdx.app.log("AssetUpdater", "Not Missing " + phase);
                return false;
            } else {
                Gdx.app.log("AssetUpdater", "Missing " + phase);
                return true;
            }
        }
    }
        
    public final boolean isActive() {
        return active;
    }
    
    public static void setPendingAdditionalWorld(String key) {
        Preferences prefs = Gdx.app.getPreferences(PREFS_NAME);
        // The key's presence makes the next boot download fetch every reloadable phase, and its
        // value becomes that download's tag.
        prefs.putString(DOWNLOAD_ADDITIONAL_WORLD_KEY, key);
        prefs.flush();
    }
    
    public static boolean hasPendingAdditionalWorld() {
        Preferences prefs = Gdx.app.getPreferences(PREFS_NAME);
        return prefs.contains(DOWNLOAD_ADDITIONAL_WORLD_KEY);
    }
    
    /**
     * Cancels running downloads and clears the downloader cache.
     */
    public final void restartDownload() {        
        // Acts only outside MODE_B. cancel returns early when nothing is running, but the asset
        // manager reset and the cache clear still happen.
        if (GameConfig.defaultKind != LevelConstants.MODE_B) {
            cancel();
            GameHolder.game.getAssetManager().reset();
            // Errors from clearing the cache go to RestartDownloadErrorReporter, which reports
            // them silently.
            new FileDownloader(GameContext.getDownloadDirectory(), new RestartDownloadErrorReporter(this)).clearCache();
        }
    }
    
    public final void setTestDownloadEnabled(boolean enabled) {
        prefs.putBoolean(DEBUG_DOWNLOAD_KEY, enabled);
        prefs.flush();
        // Turning the switch off also cancels any running download; turning it on starts nothing
        // until the next start call.
        if (!enabled) {
            cancel();
        }
    }
    
    public final boolean isTestDownloadEnabled() {
        return prefs.getBoolean(DEBUG_DOWNLOAD_KEY, true);
    }
}
