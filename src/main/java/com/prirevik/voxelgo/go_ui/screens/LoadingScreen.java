/*
 * Runs the boot sequence behind a splash image, logos, a progress bar and a status line. The
 * constructor counts boots in preferences and loads the boot assets synchronously. render then
 * steps through states. BASE_UI loads the base atlas. ASSET_UPDATE waits for the asset updater.
 * PRE_GAME finishes loading assets. GAME initializes the screen returned by
 * appContext.getLoadingScreen() and waits until it is created. LAUNCHING posts
 * LoadingScreenHookRunnable. Progress is a running total of weighted changes from each state and
 * is only pushed to the bar when it grows. The helper runnables reach back into the
 * package-private fields here.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.GameMain;
import com.prirevik.voxelgo.PerfStats;
import com.prirevik.voxelgo.assetupdate.AssetUpdater;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.go_ui.DesaturableImage;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.widgets.ProgressBar;

public final class LoadingScreen extends BaseScreen {

    /**
     * Latest AssetManager progress, from 0 to 1, sampled at the end of each render.
     */
    private float assetProgress = 0.0f;

    private boolean started = false;

    private ScreenState state;

    /**
     * Kept only so each state change is logged once instead of every frame.
     */
    private ScreenState lastState;

    /**
     * Baseline for asset progress changes. It is package-private so LoadingStartRunnable can reset
     * it, and it is zeroed at each state switch.
     */
    float lastAssetProgress;

    /**
     * Progress of the screen being built in the GAME state, read through getDefaultValue(33).
     */
    private float screenProgress;

    /**
     * Remembered so buildContent can show the warning if showWarning ran before the status label
     * existed.
     */
    private boolean warningShown;

    TextLabel statusLabel;

    private ProgressBar progressBar;

    private float lastScreenProgress;

    private boolean assetUpdateOnly;

    Preferences prefs;

    /**
     * Overall bar fill, from 0 to 1, built from the weighted changes in render.
     */
    float progress;

    /**
     * Percent already credited during the download. When the update ends, only the rest of its
     * 0.25 share is added; for example, 40 adds 0.6 times 0.25, which is 0.15.
     */
    int updatePercent;

    public LoadingScreen(GameMain appContext, boolean assetUpdateOnly) {
        super("LoadingScreen", appContext, false);
        this.assetUpdateOnly = assetUpdateOnly;
        System.currentTimeMillis();
        appContext.setEventLogger(new AssetUpdater());
        this.prefs = Gdx.app.getPreferences("voxelgoPrefs");
        // On the first boot the count is stored as 1; after that it is incremented. flush writes
        // it at once. SocialHookupRunnable reads the count later.
        if (this.prefs.contains("bootCount")) {
            int integer = this.prefs.getInteger("bootCount");
            this.prefs.putInteger("bootCount", integer + 1);
            this.prefs.flush();
        } else {
            this.prefs.putInteger("bootCount", 1);
            this.prefs.flush();
        }
        // The boot atlases and the splash texture are loaded synchronously by finishLoading,
        // because buildContent uses them right away.
        requireAsset("ui/ds_boot.atlas", TextureAtlas.class);
        requireAsset("ui/splash_normal.png", Texture.class);
        requireAsset("ui/common.atlas", TextureAtlas.class);
        this.assetManager.finishLoading();
        // Update-only mode skips BASE_UI, starts the updater at once and shows a sliver of
        // progress.
        if (assetUpdateOnly) {
            this.state = ScreenState.ASSET_UPDATE;
            this.progress = 0.01f;
            appContext.getEventLogger().startBootUpdate();
            return;
        }
        this.state = ScreenState.BASE_UI;
    }

    @Override
    public final void buildContent() {
        this.appContext.getPlatformServices().systemLog("creating splash screen");
        // Registers the splash texture in the skin under a name, so it can be fetched as a
        // drawable on the next line.
        this.skin.add("splash_bg", this.assetManager.get("ui/splash_normal.png"));
        DesaturableImage splashImage = new DesaturableImage(this.skin.getDrawable("splash_bg"));
        splashImage.setTinted(true);
        splashImage.setScaling(Scaling.fill);
        this.foregroundStack.add(splashImage);
        this.progressBar = WidgetFactory.progressBar(this.skin, "splash_orange");
        this.progressBar.setProgressInstant(this.progress);
        this.progressBar.setInsets(0.0f, 0.0f);
        this.statusLabel = WidgetFactory.buttonLabelColored(AboutLabels.LOADING, 14, "white");
        if (this.warningShown) {
            setStatusText(AboutLabels.STATUS_WARNING);
        }
        Image image = new Image(this.skin.getDrawable("ds_boot/ds_boot/logo"), Scaling.fit);
        Table table = new Table();
        table.add(image).expand().top().fillX().padTop(UiHelper.percentOfWidth(5.0f)).padLeft(UiHelper.percentOfWidth(2.0f)).padRight(UiHelper.percentOfWidth(2.0f));
        this.foregroundStack.add(table);
        Image image2 = new Image(this.skin.getDrawable("ds_boot/ds_boot/logo_prirevik"), Scaling.fit);
        image2.setColor(new Color(847826431));
        Table table2 = new Table();
        table2.add(image2).expand().bottom().width(UiHelper.percentOfWidth(30.0f)).height(UiHelper.percentOfWidth(15.0f)).padBottom(UiHelper.scaleDp(15.0f));
        this.foregroundStack.add(table2);
        Stack stack = new Stack();
        stack.add(this.progressBar);
        stack.add(WidgetFactory.centeredCell(this.statusLabel));
        Table table3 = new Table();
        // The bar is 60 percent of the screen width, with its bottom 20 percent of the height
        // above the screen's bottom edge.
        table3.add(stack).width(UiHelper.percentOfWidth(60.0f)).expand().bottom().padBottom(UiHelper.percentOfHeight(20.0f));
        this.foregroundStack.add(table3);
    }

    @Override
    public final void render(float f) {
        super.render(f);
        if (this.state != this.lastState) {
            this.lastState = this.state;
            Gdx.app.log("LoadingScreen", "Load State: " + this.state);
        }
        // Runs on the first frame only. Outside update-only mode it queues the base atlas for the
        // BASE_UI state to load.
        if (!this.started) {
            PerfStats.enable();
            PerfStats.enable();
            this.started = true;
            if (!this.assetUpdateOnly) {
                requireAsset("ui/base.atlas", TextureAtlas.class);
                unloadReleasedAssets();
            }
        }
        switch (this.state) {
            case BASE_UI:
                // AssetManager.update(33) loads for about 33 ms in this frame and returns true
                // once the queue is empty.
                if (this.assetManager.update(33)) {
                    this.lastAssetProgress = 0.0f;
                    PerfStats.disable();
                    this.appContext.flushPendingPopup();
                    this.appContext.getEventLogger().startBootUpdate();
                    PerfStats.enable();
                    this.state = ScreenState.ASSET_UPDATE;
                    break;
                }
                break;
            case ASSET_UPDATE:
                // Waits until the updater reports that it is no longer active, then loads the game
                // data and moves on.
                if (!this.appContext.getEventLogger().isActive()) {
                    this.lastAssetProgress = 0.0f;
                    this.progress += (100 - this.updatePercent) / 100.0f * 0.25f;
                    PerfStats.disable();
                    PerfStats.enable();
                    this.appContext.loadGameData();
                    this.assetManager.finishAll();
                    this.state = ScreenState.PRE_GAME;
                    break;
                }
                break;
            case PRE_GAME:
                setStatusText(AboutLabels.LOADING_ASSETS);
                if (this.assetManager.update(33)) {
                    PerfStats.disable();
                    this.state = ScreenState.GAME;
                    break;
                }
                break;
            case GAME:
                setStatusText(AboutLabels.LOADING_GAME);
                // The screen is initialized only while it is NOT_STARTED, so this branch runs
                // once. LoadingStartRunnable resets the progress baseline on a later frame.
                if (this.appContext.getLoadingScreen().getScreenState() == ScreenLoadState.NOT_STARTED) {
                    System.out.println("Loading Main Screen");
                    PerfStats.enable();
                    this.appContext.getLoadingScreen().initialize();
                    this.progress += 0.25f;
                    PerfStats.disable();
                    Gdx.app.postRunnable(new LoadingStartRunnable(this));
                }
                // While the screen is LOADING, queued messages for it are removed and its progress
                // is sampled each frame.
                if (this.appContext.getLoadingScreen().getScreenState() == ScreenLoadState.LOADING) {
                    this.appContext.removeMessagesForScreen(this.appContext.getLoadingScreen());
                    if (this.appContext.getLoadingScreen() != null) {
                        this.screenProgress = this.appContext.getLoadingScreen().getDefaultValue(33);
                    } else {
                        return;
                    }
                }
                // Waits until the screen is CREATED and the screen manager is not busy before
                // launching.
                if (this.appContext.getLoadingScreen().getScreenState() == ScreenLoadState.CREATED && !this.appContext.getScreenManager().isBusy()) {
                    System.out.println("Created Main Screen");
                    PerfStats.disable();
                    this.state = ScreenState.LAUNCHING;
                    System.out.println("-------------------- DONE ---------------------");
                }
                break;
            case LAUNCHING:
                System.out.println("Launching");
                // Fills the bar and posts the hook. DONE has no case of its own, so later frames
                // only update progress.
                this.progress = 1.0f;
                Gdx.app.postRunnable(new LoadingScreenHookRunnable(this));
                this.state = ScreenState.DONE;
                break;
        }
        this.assetProgress = this.assetManager.getProgress();
        // A baseline of 0 next to a finished manager at 1 would add the whole range at once, so
        // that frame is skipped. The weights are 0.01 for BASE_UI, 0.23 for PRE_GAME and 0.25 of
        // screen progress for GAME. In PRE_GAME, for example, going from 0.5 to 0.7 adds 0.2 times
        // 0.23, which is 0.046.
        if (!(this.lastAssetProgress == 0.0f && this.assetProgress == 1.0f)) {
            switch (this.state) {
                case BASE_UI:
                    this.progress += (this.assetProgress - this.lastAssetProgress) * 0.01f;
                    break;
                case PRE_GAME:
                    this.progress += (this.assetProgress - this.lastAssetProgress) * 0.23f;
                    break;
                case GAME:
                    this.progress += (this.screenProgress - this.lastScreenProgress) * 0.25f;
                    break;
            }
            // The bar only moves forward. A smaller total, such as one after progress restarts, is
            // ignored.
            if (this.progressBar != null && this.progress > this.progressBar.getProgress()) {
                this.progressBar.setProgressInstant(this.progress);
            }
            this.lastAssetProgress = this.assetProgress;
            this.lastScreenProgress = this.screenProgress;
        }
        if (this.progressBar != null && this.progress > this.progressBar.getProgress()) {
            this.progressBar.setProgressInstant(this.progress);
        }
    }

    @Override
    public final boolean consumeBackPress() {
        Gdx.app.exit();
        return true;
    }

    @Override
    public final boolean isIdle() {
        // Always reports not idle.
        super.isIdle();
        return false;
    }

    @Override
    public final boolean isInteractive() {
        return false;
    }

    /**
     * Empty, because all content is built once in buildContent.
     */
    @Override
    public final void onShowContent() {
    }

    @Override
    public final void show() {
        // Plays the boot sound at the effect volume when the load call returns a sound.
        super.show();
        Sound load = this.assetManager.load(SoundId.prirevik.getPath(), (AssetLoaderParameters.LoadedCallback) null);
        if (load != null) {
            load.play(this.settings.getEffectVolume());
        }
    }

    /**
     * Unlike the warning, the notice is not remembered, so it is lost if the label does not exist
     * yet.
     */
    public final void showNotice() {
        if (this.statusLabel != null) {
            setStatusText(AboutLabels.STATUS_NOTICE);
        }
    }

    public final void showWarning() {
        this.warningShown = true;
        if (this.statusLabel != null) {
            setStatusText(AboutLabels.STATUS_WARNING);
        }
    }

    // The names the asset updater and the progress runnable call these by.

    public final void onDownloadProgress(int percent, long current, long total) {
        // Gdx.app.postRunnable moves the progress update onto the render thread.
        Gdx.app.postRunnable(new ProgressUpdateRunnable(this, percent, current, total));
    }

    final void setStatusText(CharSequence charSequence) {
        // Sets the text only when it changed, because render calls this every frame in PRE_GAME
        // and GAME.
        if (this.statusLabel != null && !this.statusLabel.getText().equals(charSequence)) {
            this.statusLabel.setText(charSequence);
        }
    }

    // Formats the values in thousands while the total is below one million, otherwise in millions
    public static String formatDownloadProgress(long j, long j2) {
        // For example, 2,500,000 of 8,000,000 gives 2 and 8 in the MB format, and 450,000 of
        // 900,000 gives 450 and 900 in the KB format. Integer division truncates.
        return j2 < 1000000 ? AboutLabels.DOWNLOAD_SIZE_KB.format((int) (j / 1000), (int) (j2 / 1000)) : AboutLabels.DOWNLOAD_SIZE_MB.format((int) (j / 1000000), (int) (j2 / 1000000));
    }
}
