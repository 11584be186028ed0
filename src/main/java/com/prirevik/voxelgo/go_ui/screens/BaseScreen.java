/*
 * Provides the shared lifecycle for the game's libGDX screens. It records the assets a screen
 * needs, loads them in initialize, builds a skin from the loaded atlases, and then calls the
 * subclass's buildContent. The root group holds three stacks in draw order (foreground content,
 * modal windows, overlay), and a newest-first list tracks the open modal windows. Event-bus
 * listeners are recorded at construction, subscribed on show and unsubscribed on hide or dispose.
 * On show, and whenever a tutorial arrow fails to reposition during render, refreshWidgets
 * rebuilds narrator banners and arrows from the tutorial manager's pending steps. Error messages
 * open an ErrorWindow, and a repeat of the same text within three seconds is dropped while such a
 * window is still present.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.ActorExtensions;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.utils.Layout;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.SnapshotArray;
import com.prirevik.grunt.core.Message;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.common.serial.Pair;
import com.prirevik.voxelgo.ClientErrorCodeException;
import com.prirevik.voxelgo.GameMain;
import com.prirevik.voxelgo.PerfStats;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.asset.VGoAssetManager;
import com.prirevik.voxelgo.errors.ErrorCode;
import com.prirevik.voxelgo.game.dungeon.PlayerData;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.Listener;
import com.prirevik.voxelgo.game.events.PooledEvent;
import com.prirevik.voxelgo.game.events.TimeScaleManager;
import com.prirevik.voxelgo.game.tutorial.ArrowSide;
import com.prirevik.voxelgo.game.tutorial.ButtonAction;
import com.prirevik.voxelgo.game.tutorial.ButtonId;
import com.prirevik.voxelgo.game.tutorial.DialogStyle;
import com.prirevik.voxelgo.game.tutorial.HintAnchor;
import com.prirevik.voxelgo.game.tutorial.TutorialEventAction;
import com.prirevik.voxelgo.game.tutorial.TutorialHint;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.game.tutorial.TutorialStateHolder;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.ErrorWindow;
import com.prirevik.voxelgo.go_ui.ModalWindow;
import com.prirevik.voxelgo.go_ui.NarratorView;
import com.prirevik.voxelgo.go_ui.ScreenManager;
import com.prirevik.voxelgo.go_ui.ScreenState;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.dialogs.ChatWindow;
import com.prirevik.voxelgo.go_ui.dialogs.DecisionDialog;
import com.prirevik.voxelgo.go_ui.dialogs.GuildChatPanel;
import com.prirevik.voxelgo.go_ui.dialogs.RewardHistoryMenu;
import com.prirevik.voxelgo.go_ui.dialogs.RewardListDialog;
import com.prirevik.voxelgo.go_ui.widgets.InfoWidget;
import com.prirevik.voxelgo.go_ui.widgets.InfoWidgetHost;
import com.prirevik.voxelgo.go_ui.widgets.TutorialArrow;
import com.prirevik.voxelgo.localization.SoundManager;
import com.prirevik.voxelgo.network.messages.InGameNotificationMessage;
import com.prirevik.voxelgo.shake.RenderRateThread;
import com.prirevik.voxelgo.simulation.targeting.TargetComparators;

import com.prirevik.voxelgo.GameHolder;

import aurelienribon.tweenengine.TweenManager;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base screen implementation.
 */
public abstract class BaseScreen implements Screen {
    /**
     * Suppression window for repeated error texts: 3 seconds, set in the static block. A message
     * identical to the last one is dropped only while an ErrorWindow is present and less than this
     * many milliseconds have passed.
     */
    private static final long MESSAGE_COOLDOWN_MS;
    /**
     * Shared by every screen. It starts at 1, so the first managed listener in the process is
     * named "BaseScreenManagedListener#1".
     */
    private static final AtomicLong listenerIdCounter;
    /**
     * Every asset this screen holds. loadPendingAssets loads it, initialize feeds its atlases into
     * the skin, and dispose unloads each entry.
     */
    private Array<Pair<String, Class<?>>> pendingAssets;
    /**
     * Assets required after the first load. The next unloadReleasedAssets call loads them and then
     * empties this list.
     */
    private Array<Pair<String, Class<?>>> runtimeAssets;
    /**
     * Paths released after loading. They are unloaded by unloadReleasedAssets or dispose.
     */
    private Array<String> assetsToUnload;
    /**
     * Sound paths requested while sound was disabled. They are kept here instead of loaded until
     * loadDeferredSounds runs.
     */
    private Array<String> deferredSounds;
    private String screenName;
    /**
     * Newest window first, because pushWindow uses addFirst.
     */
    private LinkedList<ModalWindow> windows;
    /**
     * Middle layer of the root, drawn above foregroundStack and below overlayStack.
     */
    private Stack windowStack;
    /**
     * Topmost layer, because the constructor adds it to the root last.
     */
    Stack overlayStack;
    private InputListener inputListener;
    /**
     * Holds at most one narrator banner per anchor. hide detaches the banners but keeps them here
     * so refreshWidgets can reattach them.
     */
    private Map<HintAnchor, NarratorView> bannersByType;
    /**
     * Arrows shown after the last refreshWidgets. render repositions them every frame.
     */
    private Array<TutorialArrow> activeHighlights;
    /**
     * Scratch list used only inside refreshWidgets. It holds the previous arrows that may be
     * reused, and any left over are removed; it is empty between calls.
     */
    private Array<TutorialArrow> staleHighlights;
    /**
     * Kept across hide and show so the same listeners can be subscribed again each time the screen
     * is shown.
     */
    private final List<HandlerRegistration> managedListeners;
    /**
     * True while the managed listeners are subscribed. registerListener uses it to subscribe at
     * once when the screen is already shown.
     */
    private boolean listenersRegistered;
    /**
     * Once true, requireAsset also records paths in runtimeAssets and releaseAsset schedules
     * unloads. dispose resets it.
     */
    private boolean assetsLoaded;
    protected TweenManager updater;
    private Image overlayImage;
    /**
     * One of the ScreenLifecycle values. It is INITIAL after construction and after dispose, and
     * initialize sets BUILT unless the screen is persistent.
     */
    protected int screenState;
    /**
     * Read in initialize, so a subclass must set it before initialize runs to get the fade
     * overlay.
     */
    protected boolean overlayEnabled;
    /**
     * Keeps TimeScaleManager.begin and end paired, so repeated show/resume or hide/pause calls
     * never begin or end twice.
     */
    private boolean focusHeld;
    protected GameMain appContext;
    protected PlayerData gameSession;
    /** The player, as gameSession (the name some screens read it by). */
    protected PlayerData user;
    protected VGoAssetManager assetManager;
    protected ScreenManager screenManager;
    protected SoundManager settings;
    protected Group rootGroup;
    public AtlasSkin skin;
    protected InfoWidget tutorialGroup;
    protected Stack foregroundStack;
    InfoWidgetHost uiHelper;
    /**
     * Last text shown through the sticky or timed path. It is compared separately from lastError,
     * but both paths write lastErrorTime.
     */
    private CharSequence lastWindowText;
    private CharSequence lastError;
    private long lastErrorTime;

    public final TweenManager getUpdater() {
        return this.updater;
    }

    /**
     * Returns 0 for any index unless a subclass overrides it.
     */
    public float getDefaultValue(int index) {
        return 0.0f;
    }

    public final int getScreenState() {
        return this.screenState;
    }

    /**
     * Builds the root in a fixed order: foreground, then windows, then overlay. Actors added later
     * draw on top, so windows cover content and the overlay covers both. Transform is disabled on
     * the root, and it is sized to the current backbuffer. The tutorial-state listener is only
     * recorded here, because listenersRegistered is still false; it is subscribed on the first
     * show.
     */
    public BaseScreen(String screenName, GameMain gameMain, boolean defaultSkinRequired) {
        super();
        this.pendingAssets = new Array(false, 16, Pair.class);
        this.runtimeAssets = new Array(false, 16, Pair.class);
        this.assetsToUnload = new Array(false, 16, String.class);
        this.deferredSounds = new Array(false, 16, String.class);
        this.windows = new LinkedList();
        this.screenState = ScreenLifecycle.INITIAL;
        this.bannersByType = new EnumMap<HintAnchor, NarratorView>(HintAnchor.class);
        this.activeHighlights = new Array();
        this.staleHighlights = new Array();
        this.managedListeners = new ArrayList();
        this.listenersRegistered = false;
        this.assetsLoaded = false;
        new Array();
        this.overlayEnabled = false;
        this.appContext = gameMain;
        this.gameSession = gameMain.getPlayer();
        this.user = this.gameSession;
        this.assetManager = gameMain.getAssetManager();
        this.screenManager = gameMain.getScreenManager();
        this.settings = gameMain.getSoundManager();
        gameMain.getDistanceFieldShader();
        gameMain.getDropShadowShader();
        this.updater = new TweenManager();
        this.screenName = screenName;
        this.rootGroup = new Group();
        this.rootGroup.setTransform(false);
        this.rootGroup.setSize((float) Gdx.graphics.getWidth(), (float) Gdx.graphics.getHeight());
        this.foregroundStack = new Stack();
        this.foregroundStack.setFillParent(true);
        this.rootGroup.addActor(this.foregroundStack);
        this.windowStack = new Stack();
        this.windowStack.setFillParent(true);
        this.rootGroup.addActor(this.windowStack);
        this.overlayStack = new Stack();
        this.overlayStack.setFillParent(true);
        this.rootGroup.addActor(this.overlayStack);
        if (defaultSkinRequired) {
            this.requireAsset("ui/common.atlas", TextureAtlas.class);
            this.requireAsset("ui/base.atlas", TextureAtlas.class);
        }
        this.registerListener(TutorialStateHolder.class, new RefreshOnEventHandler(this));
    }

    /**
     * Uses the global game instance and always requests the two default UI atlases.
     */
    public BaseScreen(String screenName) {
        this(screenName, GameHolder.game, true);
    }

    /**
     * When a sound has variants, only the variant paths are required and the sound's own path is
     * not. A sound without variants requires its own path.
     */
    public final void requireSounds(SoundId soundId) {
        List<SoundId> variantList;

        if ((variantList = soundId.getVariants()) != null) {
            for (SoundId alias : variantList) {
                this.requireAsset(alias.getPath(), Sound.class);
            }
        } else {
            this.requireAsset(soundId.getPath(), Sound.class);
        }
    }

    /**
     * The checks run in this order. A sound requested while sound is off is deferred before the
     * empty-path check, so an empty path can still be deferred. Music requested while music is off
     * is dropped without a trace. Duplicates are not detected: requiring the same path twice adds
     * two entries. After the first load, the request is also queued in runtimeAssets so that
     * unloadReleasedAssets loads it.
     */
    public final void requireAsset(String path, Class<?> type) {
        if (type == Sound.class && !this.settings.isSoundEnabled()) {
            this.deferredSounds.add(path);
            return;
        }
        if (type == Music.class && !this.settings.isMusicEnabled()) {
            return;
        }
        if (path == null || path.isEmpty()) {
            log.error("Trying to require an empty file name!", new Throwable());
            return;
        }
        this.pendingAssets.add(new Pair(path, type));
        if (this.assetsLoaded) {
            this.runtimeAssets.add(new Pair(path, type));
        }
    }

    /**
     * Searches three places and stops at the first match. A sound still in deferredSounds was
     * never loaded, so it is only removed. An entry in runtimeAssets was required after loading
     * but not loaded yet, so it is removed there and from pendingAssets without scheduling an
     * unload. A plain entry in pendingAssets is removed, and its path is scheduled for unload if
     * assets are already loaded. Example: with sound off, requireAsset("a.ogg", Sound) followed by
     * releaseAsset("a.ogg", Sound) leaves every list as it was.
     */
    public final void releaseAsset(String path, Class<?> type) {
        if (type == Sound.class) {
            int i = 0;
            // Walks the backing array and treats the first null slot as the end of the used part.
            // The removal below is followed at once by return, so the loop never continues over
            // the shifted array.
            for (String str : this.deferredSounds.items) {
                if (str == null) {
                    break;
                }
                if (path.equals(str)) {
                    this.deferredSounds.removeIndex(i);
                    return;
                }
                ++i;
            }
            // Reached only when the sound was not deferred; the search then falls through to the
            // loaded lists.
            assert i == this.deferredSounds.size;
        }
        int i = 0;
        for (Pair entry : this.runtimeAssets.items) {
            if (entry == null) {
                break;
            }
            if (entry.getSecond() == type && path.equals(entry.getFirst())) {
                this.runtimeAssets.removeIndex(i);
                // Removes only the first matching pending entry, which is the one requireAsset
                // added alongside this runtime entry.
                for (int j = 0; j < this.pendingAssets.size; ++j) {
                    Pair pending = this.pendingAssets.get(j);
                    if (pending.getSecond() == type && path.equals(pending.getFirst())) {
                        this.pendingAssets.removeIndex(j);
                        break;
                    }
                }
                return;
            }
            ++i;
        }
        assert i == this.runtimeAssets.size;
        i = 0;
        for (Pair entry : this.pendingAssets.items) {
            if (entry == null) {
                break;
            }
            if (entry.getSecond() == type && path.equals(entry.getFirst())) {
                this.pendingAssets.removeIndex(i);
                // Before the first load nothing is in the asset manager, so the entry is only
                // forgotten.
                if (this.assetsLoaded) {
                    this.assetsToUnload.add(path);
                }
                return;
            }
            ++i;
        }
        assert i == this.pendingAssets.size;
    }

    /**
     * Runs once per load cycle, guarded by assetsLoaded. Textures get linear min and mag
     * filtering; every other type uses default loader parameters. It only hands the requests to
     * the asset manager, and initialize waits for them with finishLoading.
     */
    public final void loadPendingAssets() {
        if (this.assetsLoaded) {
            return;
        }
        for (Pair entry : this.pendingAssets) {
            if (entry.getSecond() == Texture.class) {
                TextureLoader.TextureParameter parameter = new TextureLoader.TextureParameter();
                parameter.magFilter = Texture.TextureFilter.Linear;
                parameter.minFilter = Texture.TextureFilter.Linear;
                this.assetManager.load((String) entry.getFirst(), Texture.class, parameter);
                continue;
            }
            this.assetManager.load((String) entry.getFirst(), (Class) entry.getSecond());
        }
        this.assetsLoaded = true;
    }

    /**
     * Despite its name, this also loads every runtime-required asset, with default parameters even
     * for textures. It then unloads every released path and empties both lists. It does not wait
     * for loading to finish.
     */
    public final void unloadReleasedAssets() {
        for (Pair entry : this.runtimeAssets.items) {
            if (entry == null) {
                break;
            }
            this.assetManager.load((String) entry.getFirst(), (Class) entry.getSecond());
        }
        for (String str : this.assetsToUnload.items) {
            if (str == null) {
                break;
            }
            this.assetManager.unload(str);
        }
        this.runtimeAssets.clear();
        this.assetsToUnload.clear();
    }

    /**
     * Each deferred sound is also added to pendingAssets so that dispose unloads it. finishLoading
     * blocks until these sounds, and anything else already queued, are loaded.
     */
    public final void loadDeferredSounds() {
        for (String str : this.deferredSounds) {
            this.assetManager.load(str, Sound.class);
            this.pendingAssets.add(new Pair(str, Sound.class));
        }
        this.deferredSounds.clear();
        this.assetManager.finishLoading();
    }

    /**
     * Order matters here. The skin must exist before atlases are added to it. Assets must be fully
     * loaded before get is called on them. buildContent runs last so subclasses can draw from the
     * filled skin. Only atlases in pendingAssets at this point are added to the skin.
     */
    public void initialize() {
        PerfStats.beginSection();
        this.skin = new AtlasSkin(this.assetManager);
        PerfStats.beginSection();
        this.loadPendingAssets();
        PerfStats.getTime();
        PerfStats.beginSection();
        this.assetManager.finishLoading();
        PerfStats.getTime();
        PerfStats.beginSection();
        for (Pair entry : this.pendingAssets) {
            if (entry.getSecond() != TextureAtlas.class) {
                continue;
            }
            TextureAtlas atlas = this.assetManager.get((String) entry.getFirst(), TextureAtlas.class);
            this.skin.addRegions(atlas);
        }
        PerfStats.getTime();
        PerfStats.beginSection();
        this.buildContent();
        // A persistent screen keeps its current screenState instead of being marked BUILT.
        if (!this.isPersistent()) {
            this.screenState = ScreenLifecycle.BUILT;
        }
        PerfStats.getTime();
        if (this.overlayEnabled) {
            // The overlay starts fully transparent and hidden. It is added after buildContent, so
            // it draws above the content in the foreground stack; it only fades, and touches go
            // through it (the intro's battle keeps it shown while its hero cards are tapped).
            this.overlayImage = new Image(this.skin.getDrawable("common/common/white_square"));
            this.overlayImage.setColor(1.0f, 1.0f, 1.0f, 0.0f);
            this.overlayImage.setFillParent(true);
            this.overlayImage.setVisible(false);
            this.overlayImage.setTouchable(com.badlogic.gdx.scenes.scene2d.Touchable.disabled);
            this.foregroundStack.add(this.overlayImage);
        }
        PerfStats.getTime();
        PerfStats.endSection();
    }

    public final Image getOverlayImage() {
        return this.overlayImage;
    }

    protected boolean isPersistent() {
        return false;
    }

    /**
     * Called once per initialize, after all pending assets are loaded and their atlases are in the
     * skin.
     */
    public abstract void buildContent();

    /**
     * Called on every show, after listeners are subscribed and the touch listener is attached, and
     * before refreshWidgets places the tutorial widgets.
     */
    public abstract void onShowContent();

    /**
     * Returns a new empty array by default, so the screen adds no input processors of its own.
     */
    public InputProcessor[] getInputProcessors() {
        return new InputProcessor[0];
    }

    public final String getScreenName() {
        return this.screenName;
    }

    public final Group getRootGroup() {
        return this.rootGroup;
    }

    /**
     * Only resizes the root. Unlike refreshLayout, it does not invalidate the layouts below it.
     */
    @Override
    public void resize(int width, int height) {
        this.rootGroup.setSize((float) width, (float) height);
    }

    public final InfoWidget getTutorialGroup() {
        return this.tutorialGroup;
    }

    /**
     * Detaches the tutorial group from its parent and drops the reference. pushWindow calls it,
     * and hide calls it on whichever screen is current.
     */
    public final void clearTutorial() {
        if (this.tutorialGroup != null) {
            this.tutorialGroup.remove();
            this.tutorialGroup = null;
        }
    }

    /**
     * Listeners are subscribed only when not already subscribed, so a second show without a hide
     * does not subscribe them twice. A new touch listener is attached on each show and kept so
     * hide can remove it. refreshWidgets runs last, after onShowContent, so the tutorial lookup
     * can find actors the screen has just shown.
     */
    @Override
    public void show() {
        if (!this.listenersRegistered) {
            for (HandlerRegistration registration : this.managedListeners) {
                EventBus.subscribeNamed(registration.name, registration.type, registration.handler);
            }
            this.listenersRegistered = true;
        }
        this.acquireFocus();
        this.appContext.getMainStage().addListener(this.inputListener = new ScreenTouchListener(this));
        RenderRateThread renderThread = GameHolder.game.getBackgroundTask();
        if (renderThread != null) {
            renderThread.markActive();
        }
        this.onShowContent();

        this.refreshWidgets();
    }

    /**
     * Only focus is restored here; pause gave up nothing else.
     */
    @Override
    public void resume() {
        this.acquireFocus();
    }

    @Override
    public void hide() {
        // Stage.cancelTouchFocus sends cancel events to actors that hold touch focus, so a press
        // in progress ends before the screen goes away.
        GameHolder.game.getMainStage().cancelTouchFocus();
        this.releaseFocus();
        this.unregisterListeners();
        // Overlay windows are copied into a separate list before they are closed, so the loop
        // never iterates the live list while windows close.
        ArrayList<ModalWindow> arrayList = new ArrayList<ModalWindow>();
        for (ModalWindow modalWindow : this.windows) {
            if (!modalWindow.isOverlay()) continue;
            arrayList.add(modalWindow);
        }
        for (ModalWindow modalWindow : arrayList) {
            modalWindow.closeWithResult(0, false);
        }
        // Banners are detached but stay in bannersByType; refreshWidgets reattaches them on the
        // next show.
        for (HintAnchor anchor : HintAnchor.values()) {
            NarratorView narratorView = this.bannersByType.get(anchor);
            if (narratorView == null) continue;
            narratorView.remove();
        }
        // Arrows stay in activeHighlights. With no parent, the next refreshWidgets cannot reuse
        // them and removes them as stale.
        for (TutorialArrow tutorialArrow : this.activeHighlights) {
            tutorialArrow.remove();
        }
        if (this.inputListener != null) {
            this.appContext.getMainStage().removeListener(this.inputListener);
        }
        // Clears the tutorial group of the screen manager's current screen, which is not
        // necessarily this one.
        ScreenManager screenManager = GameHolder.game.getScreenManager();
        if (screenManager != null) {
            BaseScreen curScreen = screenManager.getCurrentScreen();
            if (curScreen != null) {
                curScreen.clearTutorial();
            }
        }
    }

    @Override
    public void pause() {
        this.releaseFocus();
    }

    /**
     * Unloads only when assets were loaded, then resets the flag so a later initialize can load
     * again. Paths released earlier are no longer in pendingAssets, so they are unloaded through
     * assetsToUnload. The screen manager's screen cache and the asset manager's particle and
     * display caches are cleared as well, for all screens, and the state returns to INITIAL.
     */
    @Override
    public void dispose() {
        this.releaseFocus();
        this.skin = null;
        if (this.assetsLoaded) {
            for (Pair entry : (Pair[]) this.pendingAssets.items) {
                if (entry == null) break;
                this.assetManager.unload((String) entry.getFirst());
            }
            for (String path : this.assetsToUnload.items) {
                if (path == null) break;
                this.assetManager.unload(path);
            }
            this.assetsLoaded = false;
        }
        this.rootGroup.clear();
        this.unregisterListeners();
        this.updater.killAll();
        GameHolder.game.getScreenManager().getScreenCache().clear();
        GameHolder.game.getAssetManager().trimParticles();
        GameHolder.game.getAssetManager().trimDisplays();
        for (ModalWindow modalWindow : this.windows) {
            modalWindow.remove();
        }
        this.screenState = ScreenLifecycle.INITIAL;
    }

    public boolean isInteractive() {
        return true;
    }

    /**
     * Returns the same group as getRootGroup.
     */
    public final Group getContentGroup() {
        return this.rootGroup;
    }

    public final AtlasSkin getSkin() {
        return this.skin;
    }

    public static boolean supportsBack() {
        return true;
    }

    /**
     * Resyncs the root to the backbuffer size and invalidates every layout below it. Use this
     * where resize alone would leave widgets sized for the old dimensions.
     */
    public final void refreshLayout() {
        this.rootGroup.setSize((float) Gdx.graphics.getWidth(), (float) Gdx.graphics.getHeight());
        this.invalidateLayout(this.rootGroup);
    }

    /**
     * Recurses into child groups instead of invalidating them directly. A leaf Layout's
     * invalidateHierarchy also invalidates its Layout ancestors, which covers the groups in
     * between. A group with no children is invalidated directly if it is a Layout. begin and end
     * iterate over a snapshot, so children can change during the walk.
     */
    private void invalidateLayout(Group group) {
        if (group.hasChildren()) {
            Layout layout;
            SnapshotArray<Actor> snapshotArray = group.getChildren();
            for (Actor actor : snapshotArray.begin()) {
                if (actor instanceof Group) {
                    this.invalidateLayout((Group) actor);
                    continue;
                }
                if (!(actor instanceof Layout)) continue;
                layout = (Layout) actor;
                layout.invalidateHierarchy();
            }
            snapshotArray.end();
        } else if (group instanceof Layout) {
            ((Layout) group).invalidateHierarchy();
        }
    }

    /**
     * Pops a screen only when no actor holds keyboard focus, such as a text field being edited,
     * and more than one screen is stacked. It returns true only when it popped.
     */
    public boolean consumeBackPress() {
        if (this.appContext.getMainStage().getKeyboardFocus() == null &&
                this.appContext.getScreenManager().hasMultipleScreens()) {
            this.appContext.getScreenManager().popScreen();
            return true;
        }
        return false;
    }

    static {
        UiHelper.scaleDp(45.0f);
        MESSAGE_COOLDOWN_MS = TimeUnit.SECONDS.toMillis(3);
        listenerIdCounter = new AtomicLong(1);
        // Opaque black, shared by getBlackColor.
        BLACK = new Color(0.0f, 0.0f, 0.0f, 1.0f);
    }

    /**
     * Names are unique across all screens because the counter is static. The registration is
     * always recorded. It is subscribed immediately only when the screen is currently shown;
     * otherwise the next show subscribes it.
     */
    protected final <E extends PooledEvent> void registerListener(Class<E> cls, Listener<E> listener) {
        String name = "BaseScreenManagedListener#" + listenerIdCounter.getAndIncrement();
        HandlerRegistration handlerRegistration = new HandlerRegistration();
        handlerRegistration.handler = listener;
        handlerRegistration.type = cls;
        handlerRegistration.name = name;
        this.managedListeners.add(handlerRegistration);
        if (this.listenersRegistered) {
            EventBus.subscribeNamed(name, cls, listener);
        }
    }

    /**
     * Unsubscribes by name and type but keeps the registrations, so the next show can subscribe
     * them again.
     */
    private void unregisterListeners() {
        for (HandlerRegistration handlerRegistration : this.managedListeners) {
            EventBus.unsubscribeNamed(handlerRegistration.name, handlerRegistration.type);
        }
        this.listenersRegistered = false;
    }

    /**
     * Refuses with false while any open window is locked. Otherwise it removes the tutorial group,
     * puts the window at the head of the list and in the window layer, and gives it scroll focus.
     */
    public final boolean pushWindow(ModalWindow modalWindow) {
        for (ModalWindow other : this.windows) {
            if (!other.isLocked()) continue;
            return false;
        }
        this.clearTutorial();
        this.windows.addFirst(modalWindow);
        this.windowStack.add(modalWindow);
        GameHolder.game.getMainStage().setScrollFocus(modalWindow);
        return true;
    }

    /**
     * Matches by identity and removes every occurrence from the list. Each match is also detached
     * from the stage.
     */
    public final void removeWindow(ModalWindow modalWindow) {
        ListIterator<ModalWindow> listIterator = this.windows.listIterator();
        while (listIterator.hasNext()) {
            ModalWindow other;
            if ((other = listIterator.next()) != modalWindow) continue;
            listIterator.remove();
            other.remove();
        }
    }

    public final List<ModalWindow> getWindows() {
        return this.windows;
    }

    /**
     * Copies the list first so windows can be removed from it during the second loop.
     */
    public final void removeAllWindows() {
        ArrayList<ModalWindow> arrayList = new ArrayList<ModalWindow>();
        for (ModalWindow modalWindow : this.windows) {
            arrayList.add(modalWindow);
        }
        for (ModalWindow modalWindow : arrayList) {
            modalWindow.remove();
            this.windows.remove(modalWindow);
        }
    }

    /**
     * Ignored until initialize has created the skin. The text goes through the sticky path and is
     * dismissable.
     */
    public final void onServerMessage(InGameNotificationMessage inGameNotificationMessage) {
        if (this.skin != null) {
            this.showErrorMessageSticky(inGameNotificationMessage.displayText, true);
        }
    }

    /**
     * Collects windows named "ErrorWindow" from both the screen manager's modals and this screen's
     * own list. Each collected window is closed with result 0.
     */
    public final void closeErrorWindows() {
        ArrayList<ModalWindow> arrayList = new ArrayList<ModalWindow>();
        ScreenManager screenManager = GameHolder.game.getScreenManager();
        for (ModalWindow modalWindow : screenManager.getModals()) {
            if (modalWindow == null || modalWindow.getName() == null || !modalWindow.getName().equals("ErrorWindow"))
                continue;
            arrayList.add(modalWindow);
        }
        for (ModalWindow modalWindow : this.windows) {
            if (modalWindow == null || modalWindow.getName() == null || !modalWindow.getName().equals("ErrorWindow"))
                continue;
            arrayList.add(modalWindow);
        }
        for (ModalWindow modalWindow : arrayList) {
            modalWindow.closeWithResult(0, false);
        }
    }

    public final void showErrorFromResult(ErrorCode errorCode) {
        this.showErrorMessage(GameHelper.getErrorMessage(this.appContext.getPlayer().getCurrentSession(), errorCode));
    }

    public void showErrorFromCode(ClientErrorCodeException clientErrorCodeException) {
        this.showErrorMessage(GameHelper.getFormattedError(this.appContext.getPlayer().getCurrentSession(), clientErrorCodeException));
    }

    /**
     * The display duration depends on the text length (see durationFor).
     */
    public final void showErrorMessage(CharSequence charSequence) {
        this.showErrorMessageFor(charSequence, BaseScreen.durationFor(charSequence));
    }

    /**
     * Shows the text unless all three hold: it equals lastError, an actor named "ErrorWindow" is
     * present under the root, and at most 3000 ms have passed. Example: the same text 1 s later
     * with the window still present is dropped; 4 s later it is shown again.
     */
    public final void showErrorMessageFor(CharSequence charSequence, float f) {
        ErrorWindow errorWindow = (ErrorWindow) this.rootGroup.findActor("ErrorWindow");
        if (this.lastError == null || !this.lastError.equals(charSequence) || errorWindow == null || System.currentTimeMillis() - this.lastErrorTime > MESSAGE_COOLDOWN_MS) {
            this.displayErrorWindow(charSequence, f);
        }
    }

    /**
     * Wakes the background render task before opening the window, then records the text and time
     * that the next showErrorMessageFor call compares against.
     */
    private void displayErrorWindow(CharSequence charSequence, float f) {
        RenderRateThread renderThread = GameHolder.game.getBackgroundTask();
        if (renderThread != null) {
            renderThread.wake();
        }
        new ErrorWindow(charSequence, f).open(true);
        this.lastError = charSequence;
        this.lastErrorTime = System.currentTimeMillis();
    }

    /**
     * Same suppression rule as showErrorMessageFor, but it compares against lastWindowText and
     * lets the caller decide whether the window can be dismissed.
     */
    public final void showErrorMessageSticky(CharSequence charSequence, boolean dismissable) {
        this.showErrorIfChanged(charSequence, BaseScreen.durationFor(charSequence), dismissable);
    }

    public final void showErrorMessageOnce(CharSequence charSequence) {
        this.showErrorMessageSticky(charSequence, true);
    }

    /**
     * Null and texts up to 50 characters get 2 seconds, 51 to 100 characters get 3, and longer
     * texts get 5. Example: a 120-character text lasts 5.0 seconds.
     */
    private static float durationFor(CharSequence charSequence) {
        float f = 2.0f;
        if (charSequence != null) {
            if (charSequence.length() > 100) {
                f = 5.0f;
            } else if (charSequence.length() > 50) {
                f = 3.0f;
            }
        }
        return f;
    }

    /**
     * The parameter shadows the field. The comparison is between the field (the previous text) and
     * the new text.
     */
    private void showErrorIfChanged(CharSequence lastWindowText, float f, boolean dismissable) {
        ErrorWindow errorWindow = (ErrorWindow) this.rootGroup.findActor("ErrorWindow");
        if (this.lastWindowText == null || !this.lastWindowText.equals(lastWindowText) || errorWindow == null || System.currentTimeMillis() - this.lastErrorTime > MESSAGE_COOLDOWN_MS) {
            this.createErrorWindow(lastWindowText, f, dismissable);
        }
    }

    /**
     * Takes the duration from the caller instead of durationFor and always makes the window
     * dismissable.
     */
    public final void showErrorMessageTimed(CharSequence charSequence, float f) {
        this.showErrorIfChanged(charSequence, f, true);
    }

    private void createErrorWindow(CharSequence charSequence, float f, boolean dismissable) {
        new ErrorWindow(charSequence, f).setDismissable(dismissable).open(true);
        this.lastErrorTime = System.currentTimeMillis();
        this.lastWindowText = charSequence;
    }

    /**
     * Advances this screen's tweens by the frame delta.
     */
    public void update2(float f) {
        PerfStats.beginSection();
        this.updater.update(f);
        PerfStats.getTime();
    }

    /**
     * Every arrow is repositioned each frame. The call comes before the &&, so a failed arrow does
     * not keep the later arrows from being repositioned. If any arrow reports false, the whole
     * tutorial widget set is rebuilt.
     */
    @Override
    public void render(float f) {
        boolean positioned = true;
        int i = 0;
        int count = this.activeHighlights.size;
        while (i < count) {
            positioned = this.activeHighlights.get(i).reposition() && positioned;
            ++i;
        }
        if (!positioned) {
            this.refreshWidgets();
        }
    }

    public static boolean isModal() {
        return false;
    }

    public static boolean isTutorialBlocking() {
        return false;
    }

    /**
     * Without a default window skin the dialog cannot be built. The problem is reported silently,
     * and the app exits, except on iOS where it just returns. Otherwise it opens a two-choice
     * dialog: choice one is quit, choice two is cancel, and ExitDecisionListener receives the
     * result.
     */
    public static void showQuitPrompt() {
        if (ModalWindow.getDefaultSkin() == null) {
            GameHolder.game.getPlatformServices().handleSilentException(new Throwable("Current skin null while creating quit prompt"));
            if (Gdx.app.getType() != Application.ApplicationType.iOS) {
                Gdx.app.exit();
            }
            return;
        }
        new DecisionDialog(AboutLabels.quit + "?", false)
                .setMessage(AboutLabels.quitMessage).setChoiceTwoText(AboutLabels.cancel)
                .setChoiceOneText(AboutLabels.quit).setCallback(new ExitDecisionListener()).display();
    }

    /**
     * Asks each handler in turn and stops at the first that returns true. With a Message argument,
     * Java picks the onServerMessage(Message) overload, not the InGameNotificationMessage one.
     */
    public boolean onKeyEvent(Message message2) {
        return this.onServerMessage(message2) || this.handleMessage(message2) || this.onMessage(message2);
    }

    /**
     * A server message for this screen, under the names the screens override: onKeyEvent hands
     * each message to all three; true when the screen handled it.
     */
    public boolean onServerMessage(Message message) {
        return false;
    }

    public boolean handleMessage(Message message) {
        return false;
    }

    public boolean onMessage(Message message) {
        return false;
    }

    /**
     * Returns false by default, so TimeScaleManager is never begun unless a subclass opts in.
     */
    protected boolean wantsInputFocus() {
        return false;
    }

    /**
     * Begins time scaling at most once per held focus, guarded by focusHeld.
     */
    private void acquireFocus() {
        if (!this.focusHeld && this.wantsInputFocus()) {
            this.focusHeld = true;
            TimeScaleManager.begin();
        }
    }

    /**
     * Ends time scaling only if this screen began it, keeping begin and end balanced.
     */
    private void releaseFocus() {
        if (this.focusHeld) {
            this.focusHeld = false;
            TimeScaleManager.end();
        }
    }


    /**
     * Does nothing before initialize creates the skin. For each anchor, the banner is removed,
     * updated or created to match the pending step. Banners go on the main stage root, not this
     * screen's root. A banner plays sound only when its step is not SILENT and it is new, or its
     * character or text changed. Arrows from the last pass are then reused where they still match
     * and removed otherwise. Finally each open window refreshes its own highlights.
     */
    public void refreshWidgets() {
        if (this.skin == null) {
            return;
        }
        TutorialManager.markDirty();
        List<TutorialHint> hintList = TutorialManager.getPendingSteps(this.appContext.getPlayer());
        for (HintAnchor anchor : HintAnchor.values()) {
            boolean playSound;
            NarratorView narratorView = this.bannersByType.get(anchor);
            TutorialHint hint = TutorialManager.findStep(hintList, anchor);
            if (hint == null) {
                if (narratorView == null) continue;
                narratorView.remove();
                this.bannersByType.remove(anchor);
                continue;
            }
            if (narratorView != null) {
                // A banner detached by hide is put back on the stage here.
                if (narratorView.getParent() == null) {
                    this.appContext.getMainStage().getRoot().addActor(narratorView);
                }
                if (!narratorView.isVisible()) {
                    narratorView.setVisible(true);
                }
                playSound = hint.getPriority() != DialogStyle.SILENT && (narratorView.getNarratorType() != hint.getCharacter() || !narratorView.getText().equals(hint.getText()));
                narratorView.update(hint.getPriority(), hint.getText(), hint.getCharacter());
            } else {
                narratorView = new NarratorView(this.skin, hint);
                this.appContext.getMainStage().getRoot().addActor(narratorView);
                playSound = hint.getPriority() != DialogStyle.SILENT;
                narratorView.setVisible(true);
                NarratorView replaced = this.bannersByType.put(anchor, narratorView);
                if (replaced != null) {
                    replaced.remove();
                }
            }
            if (!playSound) continue;
            SoundId soundID = hint.getTarget();
            if (soundID == null) continue;
            // The sound is required and then loaded at once through unloadReleasedAssets.
            // LoadCompleteRunnable is scheduled with the delay taken from hint.getOffsetX().
            this.requireAsset(soundID.getPath(), Sound.class);
            this.unloadReleasedAssets();
            UiHelper.runAfterDelay(new LoadCompleteRunnable(this, hint), hint.getOffsetX());
        }
        // All current arrows become candidates for reuse. Any that no action claims are removed
        // after the loop.
        this.staleHighlights.addAll(this.activeHighlights);
        this.activeHighlights.clear();
        block8:
        for (TargetComparators action : TutorialManager.getPendingActions(this.appContext.getPlayer())) {
            if (action instanceof ButtonAction) {
                ButtonAction buttonAction = (ButtonAction) action;
                String name = buttonAction.getTutorialName();
                // Looks in the foreground content first and falls back to the tutorial group. A
                // target that is missing or hidden gets no arrow.
                Actor actor = ActorExtensions.findTutorialActor(this.foregroundStack, name);
                if (actor == null && this.tutorialGroup != null) {
                    actor = ActorExtensions.findTutorialActor(this.tutorialGroup, name);
                }
                if (actor == null || !actor.isVisible()) continue;
                // Reuses an arrow that is still attached, visible and pointing at the same actor.
                // The removeValue is followed at once by continue block8, so this loop does not go
                // on over the changed list.
                for (Object staleHighlight : this.staleHighlights) {
                    TutorialArrow arrow = (TutorialArrow) staleHighlight;
                    if (arrow.getParent() == null || !arrow.isVisible() || arrow.getTarget() != actor)
                        continue;
                    this.activeHighlights.add(arrow);
                    this.staleHighlights.removeValue(arrow, true);
                    continue block8;
                }
                // A new arrow gets its dismiss-on-click flag from isEnabled and its direction from
                // getPriority. onStateChanged fires only for new arrows, not reused ones.
                TutorialArrow newArrow = new TutorialArrow(this.skin);
                newArrow.setDismissOnClick(buttonAction.isEnabled());
                newArrow.setDirection(buttonAction.getPriority());
                newArrow.attachTo(actor);
                this.activeHighlights.add(newArrow);
                this.onStateChanged(buttonAction.getButton());
                continue;
            }
            if (!(action instanceof TutorialEventAction)) continue;
            TutorialEventAction stepAction = (TutorialEventAction) action;
            if (stepAction.getContext() == null) continue;
            // Reuses an arrow bound to the same step object, compared by identity.
            // onHighlightShown fires for reused arrows as well as new ones.
            for (Object obj : this.staleHighlights) {
                TutorialArrow arrow = (TutorialArrow) obj;
                if (arrow.getParent() == null || !arrow.isVisible() || arrow.getStep() == null || arrow.getStep() != stepAction.getContext())
                    continue;
                this.activeHighlights.add(arrow);
                this.staleHighlights.removeValue(arrow, true);
                this.onHighlightShown(arrow);
                continue block8;
            }
            // A step arrow is scaled to 0.65, points down and dismisses on click. It is not
            // attached to any actor here.
            TutorialArrow stepArrow = new TutorialArrow(this.skin);
            stepArrow.setScale(0.65f);
            stepArrow.setDirection(ArrowSide.DOWN);
            stepArrow.setStep(stepAction.getContext());
            stepArrow.setDismissOnClick(true);
            this.activeHighlights.add(stepArrow);
            this.onHighlightShown(stepArrow);
        }
        // Arrows not claimed above are removed. Only step-bound arrows trigger onHighlightHidden.
        for (TutorialArrow staleArrow : this.staleHighlights) {
            staleArrow.remove();
            if (staleArrow.getStep() == null) continue;
            this.onHighlightHidden(staleArrow);
        }
        this.staleHighlights.clear();
        for (ModalWindow modalWindow : this.windows) {
            modalWindow.refreshHighlights();
        }
    }

    /**
     * Called with the button id each time refreshWidgets creates a new arrow for a button action.
     */
    protected void onStateChanged(ButtonId buttonId) {
    }

    protected void onHighlightShown(TutorialArrow arrow) {
    }

    protected void onHighlightHidden(TutorialArrow arrow) {
    }

    public final Stack getForegroundStack() {
        return this.foregroundStack;
    }

    /**
     * True when the screen has no windows or every open window is closeable.
     */
    public boolean isIdle() {
        for (ModalWindow modalWindow : this.windows) {
            if (modalWindow.isCloseable()) continue;
            return false;
        }
        return true;
    }

    public boolean isLocked() {
        return false;
    }

    public static boolean isTransparentDraw() {
        return true;
    }

    /**
     * Dismisses every banner but leaves it in bannersByType.
     */
    public final void refreshButtons() {
        for (NarratorView narratorView : this.bannersByType.values()) {
            narratorView.dismiss();
        }
    }

    public static Color getBlackColor() {
        return BLACK;
    }

    public boolean isDismissable() {
        return true;
    }

    /**
     * Inspects the screen manager's current screen, not necessarily this one. It returns true if
     * any open chat or guild chat panel is found, which ends the loop at once, or if any open
     * reward list or reward history was seen. Otherwise it returns false, including when there are
     * no windows. Example: an open RewardListDialog followed by another window still yields true,
     * because rewardOpen stays set.
     */
    protected static boolean hasBlockingWindow() {
        boolean rewardOpen;
        boolean blocking;
        blocking = rewardOpen = false;
        for (ModalWindow modalWindow : GameHolder.game.getScreenManager().getCurrentScreen().windows) {
            if (modalWindow instanceof ChatWindow && modalWindow.getState() == ScreenState.OPEN || modalWindow instanceof GuildChatPanel && modalWindow.getState() == ScreenState.OPEN) {
                blocking = true;
                break;
            }
            if (modalWindow instanceof RewardListDialog && modalWindow.getState() == ScreenState.OPEN) {
                rewardOpen = true;
            }
            if (modalWindow instanceof RewardHistoryMenu && modalWindow.getState() == ScreenState.OPEN) {
                rewardOpen = true;
            }
            blocking = rewardOpen;
        }
        return blocking;
    }

    /** Screens let the window resize for the on-screen keyboard. */
    public static boolean isResizeForKeyboardEnabled() {
        return true;
    }

    /** Called for each stacked screen before a new screen replaces its duplicates; nothing to check here. */
    public static void checkDuplicateScreens() {
    }

    /** Called on every touch of the stage; screens keep no per-touch state. */
    public static void onGlobalTouch() {
    }

    private static final Log log = LogFactory.getLog(BaseScreen.class);
    private static final Color BLACK;
}
