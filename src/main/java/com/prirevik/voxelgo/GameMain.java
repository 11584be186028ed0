/*
 * Runs the game as a libGDX application: create() builds three stages that draw with one
 * colour-effect shader, loads the font, starts the sound and screen managers, shows the loading
 * screen and requests a login. Each render() clamps the frame time, advances tweens, camera shake
 * and sound, hands queued server messages to the screen on top, then draws the background stage,
 * the screen's own scene, the foreground stage and the main stage. After login, handlers are
 * registered in two groups, and all but four of them are wrapped in MainThreadReceiver. Boot data
 * rebuilds the player state and is queued for a screen like any other message. Every access to the
 * message queue locks the list, so messages can be queued while the render thread drains it.
 */
package com.prirevik.voxelgo;

import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.prirevik.common.ui.textfield.FontHandle;
import com.prirevik.grunt.core.Message;
import com.prirevik.voxelgo.asset.VGoAssetManager;
import com.prirevik.voxelgo.assetupdate.AssetUpdater;
import com.prirevik.voxelgo.effects.GameRenderContext;
import com.prirevik.voxelgo.game.battle.BattleSnapshot;
import com.prirevik.voxelgo.game.battle.Roster;
import com.prirevik.voxelgo.game.data.content.ContentUpdate;
import com.prirevik.voxelgo.game.data.social.SocialDataManager;
import com.prirevik.voxelgo.game.data.display.TrailDisplayDataUtil;
import com.prirevik.voxelgo.game.dungeon.GuildView;
import com.prirevik.voxelgo.game.dungeon.PlayerData;
import com.prirevik.voxelgo.game.dungeon.map.DungeonBoard;
import com.prirevik.voxelgo.go_ui.ScreenManager;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.dialogs.DecisionCallback;
import com.prirevik.voxelgo.go_ui.dialogs.DecisionDialog;
import com.prirevik.voxelgo.go_ui.dialogs.ManageAccountsScreen;
import com.prirevik.voxelgo.go_ui.dialogs.ManageAccountsMode;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.go_ui.screens.LoadingScreen;
import com.prirevik.voxelgo.go_ui.screens.MainMenuScreen;
import com.prirevik.voxelgo.localization.BagType;
import com.prirevik.voxelgo.localization.DeviceInfo;
import com.prirevik.voxelgo.localization.PropertyBag;
import com.prirevik.voxelgo.localization.SoundManager;
import com.prirevik.voxelgo.network.ConnectionHelper;
import com.prirevik.voxelgo.network.NetworkClient;
import com.prirevik.voxelgo.network.messages.*;
import com.prirevik.voxelgo.purchase.PurchaseService;
import com.prirevik.voxelgo.render.ColorEffect;
import com.prirevik.voxelgo.shake.ShakeViewport;
import com.prirevik.voxelgo.shake.RenderRateThread;
import com.prirevik.voxelgo.social.SocialAccounts;
import com.prirevik.voxelgo.social.SocialService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The running game: a libGDX ApplicationListener holding the stage, the screen manager, the
 * connection to the game server and the player's state. The launcher of each host creates it with
 * the host's platform services; create() stores it in com.prirevik.voxelgo.GameHolder.game and shows the
 * LoadingScreen.
 */
public class GameMain implements ApplicationListener {

    static final Log log = LogFactory.getLog(GameMain.class);
    static final String logTag = "GameMain";

    /** Release of the content in use; the content index may name a newer one. */
    private static ContentUpdate contentUpdate = ContentUpdate.NONE;
    /**
     * Returned by the static getBackupContentUrl, so it is shared by every GameMain instance
     * rather than held per session.
     */
    private static String backupContentUrl;

    // Host services handed in by the launcher
    final PlatformBridge platformServices;
    /**
     * Supplies the version for getBuildId and getVersion, and is handed to the sound manager in
     * create().
     */
    final DeviceInfo platformInfo;
    /**
     * Held only to be returned by getSupportService.
     */
    private final ZendeskSupport zendesk;
    private final OfferwallService offerwall;

    // Display
    private Stage stage;
    /**
     * Drawn first each frame, before screenManager.render(); it uses a plain ScreenViewport, so
     * camera shake leaves it still.
     */
    private Stage backgroundStage;
    /**
     * Drawn after the screen's scene and before the main stage; it also uses a plain
     * ScreenViewport.
     */
    private Stage foregroundStage;
    /**
     * Receives all input once create() makes it the input processor, and holds the current screen
     * and its modal windows.
     */
    ScreenManager screenManager;
    private VGoAssetManager assetManager;
    private GameRenderContext renderContext;
    /**
     * Started in create() and stopped in dispose().
     */
    private RenderRateThread renderThread;
    /**
     * Advanced once per frame in render() with the clamped frame time; the accessors it needs are
     * registered statically by registerTweenAccessors.
     */
    private TweenManager tweenManager = new TweenManager();
    private SoundManager soundManager;
    private FontProvider fontProvider;
    private FontHandle defaultFont;
    private FontHandle alternateFont;
    /**
     * Serves as the main stage's viewport, so shaking it moves only the main stage; render()
     * advances it every frame.
     */
    private ShakeViewport cameraShaker;
    /**
     * Built lazily by getColorEffect, which create() calls first; its shader is passed to all
     * three stages' batches.
     */
    private ColorEffect colorEffect;
    /**
     * Created on first request by getDistanceFieldShader and disposed in dispose() only if it
     * exists.
     */
    private ShaderProgram distanceFieldShader;
    private ShaderProgram dropShadowShader;
    /**
     * Built once by loadGameData and returned by getLoadingScreen.
     */
    private BaseScreen mainScreen;
    /**
     * Set by setEventLogger and returned by getEventLogger.
     */
    AssetUpdater eventLogger;

    // Connection to the game server
    ConnectionHelper serverConnection;
    /**
     * Set by setNetwork and cleared by onNetworkClosed; sendPing does nothing while it is null.
     */
    NetworkClient network;
    /**
     * When non-null, it replaces the environment's content URL in getSessionId.
     */
    private String contentUrl;
    /**
     * Written by restartSession before it logs in, then passed to EventManager.setEventSet when
     * boot data arrives; the first login in create() leaves it at 0.
     */
    private int shardId;
    /**
     * Holds server messages until a screen takes them; every read and write locks on this list.
     */
    private final List<Message> messageQueue = new ArrayList<>();
    /**
     * Returned by getEstPing.
     */
    long lastPingMillis;
    /**
     * Returned by getEstServerDelay.
     */
    long maxPingMillis;
    /**
     * Returned by getLastPongTime.
     */
    long minPingMillis;
    /**
     * Scheduled only while null: restartSession cancels and nulls it, so the next
     * registerGameHandlers call schedules a fresh one.
     */
    private Timer.Task heartbeatTask;

    // State sent by the server
    PlayerData playerState;
    /**
     * Built from the boot data's guildInfo and returned by getGuild.
     */
    GuildView gameSession;
    /**
     * Taken from the boot data's header; unlinkSocialLogin blanks the ID and name of the login it
     * removes.
     */
    PrivateLoginInfo socialProfile;
    /**
     * Created in create(); each boot sets its known users from the player's profile counts.
     */
    SocialDataManager gameDataStore;
    /**
     * Returned by getCryptData and cleared by endCrypt.
     */
    CryptData cachedUpdate;
    /**
     * Returned by getRoster.
     */
    Roster primaryTeam;
    /**
     * Returned by getActiveWar.
     */
    BattleSnapshot secondaryTeam;
    /**
     * Returned by getWarQueue and replaced by setWarQueue.
     */
    ChampionRosterMessage teamUpdate;
    /**
     * Returned by getExpeditionData.
     */
    ExpeditionRunData serverState;
    /**
     * Returned by getDungeonBoard.
     */
    DungeonBoard specialState;
    /**
     * Returned by getRoyalTournamentInfo.
     */
    RoyalTournamentInfo reserveData;
    HeroesForHire pendingHeroState;
    /**
     * When set, onBootData shows it in a ManageAccountsScreen and then clears it.
     */
    ExistingUserInfos pendingNotice;
    /**
     * The products taken from the boot data's inventory and returned by getIapProducts.
     */
    IAPProductsMessage bootUpdate;
    /**
     * Set from the boot data's equipment field and later replaced by applyPushRegistration.
     */
    private PossibleChestDrops chestDrops;
    private ContestRankings contestRankings;
    /**
     * The boot data's settings, with supportedLanguages overwritten by the server info's
     * languages.
     */
    private GameSettings settings;
    /**
     * Keyed by cohortID and filled from the boot data's rewards; it is cleared before each fill,
     * so a second boot leaves none of the first boot's entries.
     */
    final Map<Long, Object> playersById = new HashMap<>();
    final Set<Long> pendingUserIds = new HashSet<>();
    /**
     * Created on first use by getPurchaseService; the platform may return null, which
     * isPurchasingDisabled and updateProducts both check.
     */
    private PurchaseService purchaseService;
    private boolean purchaseInProgress;
    /**
     * A set, so adding the same product ID twice keeps it once.
     */
    private final Set<String> pendingPurchases = new HashSet<>();
    private SocialAccounts socialAccounts;

    // UI state
    boolean uiReady;
    /**
     * Written by both setBlockingDialog and setGuildRequestPending.
     */
    boolean blockingDialog;
    /**
     * Kept until flushPendingPopup, where its version picks the prompt that is shown.
     */
    PropertyBag pendingDialog;
    private String pendingPopupText;
    private boolean paused;
    /**
     * While true, resume() posts a ResumeRunnable; restartSession clears it through
     * setDisconnectedState.
     */
    private boolean disconnected;
    private boolean notifyEnabled = true;
    private boolean nativeKeyboardEnabled = true;
    /**
     * isDebugUiShown returns the negation of this field.
     */
    private boolean debugUiHidden;
    /**
     * Written by setTutorialHandled and read by isTutorialPending.
     */
    private boolean tutorialPending;
    private boolean guildScreenShown;
    /**
     * Copied into the public allowedUnacknowledgedChests by loadChestLimit.
     */
    private int chestLimit;

    // Flags read and set by screens
    public boolean forceArenaMode;
    public boolean autoCloseTutorial;
    public boolean autoContinueExpedition;
    public int autoPlayChapter;
    public int autoPlayStage;
    public BattleMode autoPlayMode;
    public int h_3;
    public boolean autoPlay;
    public boolean autoPlayRepeat;
    public boolean autoRetry;
    public boolean autoReplay;
    public boolean quickVictory;
    public boolean alwaysAuto;
    public boolean autoCampaign;
    public boolean autoExpedition;
    public long lastPopupCheckTime;
    public long popupShownTime;
    public boolean popupPending;
    public boolean dungeonActive;
    /**
     * loadChestLimit resets this to the ALLOWED_UNACKNOWLEDGED_CHESTS setting, which happens on
     * each boot.
     */
    public int allowedUnacknowledgedChests;

    /**
     * Only stores the host services. All other setup waits for create(), which runs after the
     * libGDX backend has made the graphics context that the stages, batches and shaders need.
     */
    public GameMain(PlatformBridge platformServices, DeviceInfo platformInfo, ZendeskSupport zendesk, OfferwallService offerwall) {
        this.platformServices = platformServices;
        this.platformInfo = platformInfo;
        this.zendesk = zendesk;
        this.offerwall = offerwall;
    }

    // ------------------------------------------------------------------ life cycle

    /**
     * The accessor for each kind of tween target, as each accessor casts it; a tween may carry the
     * four values of a colour (the dungeon map's tiles tween theirs).
     */
    static void registerTweenAccessors() {
        // Set before any tween is built, because the engine sizes each tween's value arrays from
        // this limit when it creates the tween.
        aurelienribon.tweenengine.Tween.setCombinedAttributesLimit(4);
        // Each call maps a target class to the accessor the engine uses to read and write that
        // target's values; the registry is static, so it applies to the TweenManager that render()
        // advances.
        aurelienribon.tweenengine.Tween.registerAccessor(com.badlogic.gdx.scenes.scene2d.Actor.class, new com.prirevik.voxelgo.tween.ActorAccessor());
        aurelienribon.tweenengine.Tween.registerAccessor(com.prirevik.voxelgo.shake.DamageText.class, new com.prirevik.voxelgo.tween.GameActorAccessor());
        aurelienribon.tweenengine.Tween.registerAccessor(com.prirevik.voxelgo.game.dungeon.BaseEntity.class, new com.prirevik.voxelgo.tween.PositionAccessor());
        aurelienribon.tweenengine.Tween.registerAccessor(com.prirevik.voxelgo.game.dungeon.SimEntity.class, new com.prirevik.voxelgo.tween.TransformAccessor());
        aurelienribon.tweenengine.Tween.registerAccessor(com.badlogic.gdx.math.Vector2.class, new com.prirevik.voxelgo.tween.Vector2Accessor());
        aurelienribon.tweenengine.Tween.registerAccessor(com.badlogic.gdx.math.Vector3.class, new com.prirevik.voxelgo.tween.Vector3Accessor());
        aurelienribon.tweenengine.Tween.registerAccessor(com.prirevik.common.textfield.TextLabel.class, new com.prirevik.voxelgo.tween.LabelAccessor());
        aurelienribon.tweenengine.Tween.registerAccessor(com.badlogic.gdx.scenes.scene2d.ui.ScrollPane.class, new com.prirevik.voxelgo.tween.ScrollPaneAccessor());
        aurelienribon.tweenengine.Tween.registerAccessor(com.badlogic.gdx.audio.Music.class, new com.prirevik.voxelgo.tween.MusicAccessor());
        aurelienribon.tweenengine.Tween.registerAccessor(com.prirevik.voxelgo.localization.PlayingSound.class, new com.prirevik.voxelgo.tween.SoundAccessor());
        aurelienribon.tweenengine.Tween.registerAccessor(com.prirevik.voxelgo.go_ui.widgets.AgroPortrait.class, new com.prirevik.voxelgo.tween.ValueAccessor());
        aurelienribon.tweenengine.Tween.registerAccessor(com.prirevik.voxelgo.go_ui.widgets.OffsetTableGroup.class, new com.prirevik.voxelgo.tween.RangeAccessor());
        aurelienribon.tweenengine.Tween.registerAccessor(com.prirevik.voxelgo.go_ui.widgets.VortexGroup.class, new com.prirevik.voxelgo.tween.SizedWidgetAccessor());
        aurelienribon.tweenengine.Tween.registerAccessor(com.prirevik.voxelgo.go_ui.widgets.ScrollingTiledImage.class, new com.prirevik.voxelgo.tween.CountAccessor());
        aurelienribon.tweenengine.Tween.registerAccessor(com.badlogic.gdx.graphics.Color.class, new com.prirevik.voxelgo.tween.ColorAccessor());
        aurelienribon.tweenengine.Tween.registerAccessor(com.badlogic.gdx.graphics.g2d.Sprite.class, new com.prirevik.voxelgo.tween.SpriteAccessor());
    }

    /**
     * Builds the game in dependency order. Volumes are read after the sound manager exists, input
     * goes to the screen manager once it is created, and the login is requested only after the
     * loading screen is showing.
     */
    @Override
    public void create() {
        // Published first, so anything built below that reads GameHolder.game finds this instance.
        com.prirevik.voxelgo.GameHolder.game = this;
        registerTweenAccessors();
        // Built before the main stage because it becomes that stage's viewport.
        cameraShaker = new ShakeViewport();
        // Every stage draws with the colour effect's shader, which DesaturableImage switches.
        stage = new Stage(cameraShaker, new SpriteBatch(1000, getColorEffect().getShader()));
        // The backdrop stages use plain ScreenViewports, so the shake applied through cameraShaker
        // moves only the main stage.
        backgroundStage = new Stage(new ScreenViewport(), new SpriteBatch(1000, getColorEffect().getShader()));
        foregroundStage = new Stage(new ScreenViewport(), new SpriteBatch(1000, getColorEffect().getShader()));
        assetManager = new VGoAssetManager();
        // The game font lives as long as the game: a screen's assets are unloaded with the screen.
        assetManager.load("fonts/NanumBarunGothic.fnt", com.badlogic.gdx.graphics.g2d.BitmapFont.class);
        // Blocks until the font has loaded, so it is ready before any screen builds its labels.
        assetManager.finishLoading();
        renderContext = new GameRenderContext(assetManager);
        soundManager = new SoundManager(this);
        soundManager.setDeviceInfo(platformInfo);
        fontProvider = new FontProvider();
        renderThread = new RenderRateThread();
        renderThread.start();
        // Wraps the main stage; create() is then called on it before any screen is shown.
        screenManager = new ScreenManager(stage);
        screenManager.create();
        // The levels kept by the settings screen, in percent.
        soundManager.setMusicVolume(com.prirevik.voxelgo.localization.NotificationPref.MUSIC_LEVEL.getValue() / 100f);
        // For example, a stored SOUND_LEVEL of 75 gives an effect volume of 0.75.
        soundManager.setEffectVolume(com.prirevik.voxelgo.localization.NotificationPref.SOUND_LEVEL.getValue() / 100f);
        Gdx.input.setInputProcessor(screenManager);
        // Keeps the Android back key from closing the app, so it reaches the screen manager as an
        // ordinary key.
        Gdx.input.setCatchBackKey(true);
        gameDataStore = new SocialDataManager();
        // An empty player until the boot data arrives: the screens read it from their first show.
        playerState = new PlayerData();
        // The connection is made last, after the player placeholder and data store exist, because
        // its login replies are handled against them.
        serverConnection = new ConnectionHelper();
        // The tutorial acts hear the game's events (start, screens, battles) from here on.
        com.prirevik.voxelgo.game.tutorial.TutorialManager.registerListeners();
        // false selects the full loading sequence; showLoadingScreen passes true when only an
        // asset update is needed.
        screenManager.showScreen(new LoadingScreen(this, false));
        // Logs in with user id 0 and shard 0, the same values that reset() passes after it clears
        // the saved settings.
        serverConnection.requestLogin(0L, 0, GameConfig.environment);
    }

    /**
     * Advances every clock with one clamped frame time, delivers queued messages, then draws the
     * layers back to front.
     */
    @Override
    public void render() {
        // A long stall counts as 0.1 s: after a 0.5 s hitch, tweens, shake, sound and stage
        // actions all move by only 0.1 s instead of jumping.
        float delta = Math.min(Gdx.graphics.getDeltaTime(), 0.1f);
        tweenManager.update(delta);
        cameraShaker.advanceShake(delta);
        soundManager.update(delta);
        screenManager.update();
        // Messages from the server wait in the queue until the screen on top takes them.
        removeMessagesForScreen(screenManager.getCurrentScreen());
        // The depth buffer is cleared as well, because the screen draws its 3D battle between the
        // two backdrop stages.
        Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
        // Back to front: the battle's background image, the 3D battle that the screen draws, the
        // battle's foreground image, then the UI.
        backgroundStage.act(delta);
        backgroundStage.draw();
        screenManager.render();
        foregroundStage.act(delta);
        foregroundStage.draw();
        // The main stage acts and draws last, so the UI and dialogs lie over the battle and both
        // backdrops.
        stage.act(delta);
        stage.draw();
    }

    /**
     * Only the backdrop stages' viewports are updated here, with the camera centred; the main
     * stage sits inside screenManager, which gets the new size.
     */
    @Override
    public void resize(int width, int height) {
        backgroundStage.getViewport().update(width, height, true);
        foregroundStage.getViewport().update(width, height, true);
        screenManager.resize(width, height);
    }

    /**
     * The flag set here is read back through getPaused.
     */
    @Override
    public void pause() {
        paused = true;
        screenManager.pause();
    }

    /**
     * After the screens resume, a lost connection is retried by a ResumeRunnable posted to run at
     * the start of the next frame on the render thread.
     */
    @Override
    public void resume() {
        paused = false;
        screenManager.resume();
        if (disconnected) {
            Gdx.app.postRunnable(new ResumeRunnable(this));
        }
    }

    /**
     * The heartbeat is cancelled before the connection closes, so no ping is sent on a closed
     * link.
     */
    @Override
    public void dispose() {
        if (heartbeatTask != null) {
            heartbeatTask.cancel();
        }
        serverConnection.disconnect();
        screenManager.dispose();
        renderThread.stop(true);
        stage.dispose();
        // A stage built with a batch passed in does not own that batch, so each batch is disposed
        // separately after its stage.
        stage.getBatch().dispose();
        backgroundStage.dispose();
        backgroundStage.getBatch().dispose();
        foregroundStage.dispose();
        foregroundStage.getBatch().dispose();
        assetManager.dispose();
        // The shaders and the colour effect are created lazily, so each is disposed only if it
        // exists.
        if (colorEffect != null) {
            colorEffect.dispose();
        }
        if (distanceFieldShader != null) {
            distanceFieldShader.dispose();
        }
        if (dropShadowShader != null) {
            dropShadowShader.dispose();
        }
        // Cleared last, after every resource that might reach the game through the holder has been
        // released.
        com.prirevik.voxelgo.GameHolder.game = null;
    }

    public boolean getPaused() {
        return paused;
    }

    // ------------------------------------------------------------------ session and network

    /** Closes the connection and logs in again as the given user on the given shard. */
    public void restartSession(long userId, int shardId) {
        // Nulled as well as cancelled, so registerGameHandlers schedules a new heartbeat for the
        // new session.
        if (heartbeatTask != null) {
            heartbeatTask.cancel();
            heartbeatTask = null;
        }
        serverConnection.disconnect();
        // Messages from the old session are dropped, so screens of the new session never receive
        // them.
        synchronized (messageQueue) {
            messageQueue.clear();
        }
        // Clearing the flag keeps resume() from posting a second reconnect while this login is in
        // flight.
        setDisconnectedState(this, false);
        serverConnection = new ConnectionHelper();
        // Stored before the login, because handleBootData reads it when the new boot data arrives.
        this.shardId = shardId;
        serverConnection.requestLogin(userId, shardId, GameConfig.environment);
    }

    static void setDisconnectedState(GameMain game, boolean disconnected) {
        game.disconnected = disconnected;
    }

    public NetworkClient getNetwork() {
        return network;
    }

    public void setNetwork(NetworkClient network) {
        this.network = network;
    }

    /**
     * Passing null restores the environment's default URL in getSessionId.
     */
    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    /** The content index URL that this session downloads from. */
    public String getSessionId() {
        return contentUrl != null ? contentUrl : GameConfig.environment.getContentUrl();
    }

    /** Whether a download of the given content URL was already started since the flag was set. */
    public boolean hasFlag(String url) {
        // Compares against downloadLoopUrl in the voxelgoPrefs preferences; a missing entry reads
        // as null and gives false, while a null url argument throws NullPointerException.
        return url.equals(Gdx.app.getPreferences("voxelgoPrefs").getString("downloadLoopUrl", null));
    }

    /**
     * Records the URL before a download starts; flush writes it to storage at once, so the mark
     * survives if the app is killed mid-download, and reset() clears it.
     */
    public void setFlag(String url) {
        Preferences prefs = Gdx.app.getPreferences("voxelgoPrefs");
        prefs.putString("downloadLoopUrl", url);
        prefs.flush();
    }

    public static String getBackupContentUrl() {
        return backupContentUrl;
    }

    public static ContentUpdate getContentUpdate() {
        return contentUpdate;
    }

    /**
     * Returns ETC whichever value backup has.
     */
    public static AssetFormat getCompressionFormat(boolean backup) {
        return AssetFormat.ETC;
    }

    /**
     * Returns GOOGLE on every host.
     */
    public static StorePlatform getStoreType() {
        return StorePlatform.GOOGLE;
    }

    /**
     * Null becomes the empty string; anything else gives its toString.
     */
    public static String nullSafeString(Object value) {
        return value == null ? "" : value.toString();
    }

    /** Identifies this client build to the server and in the server-down notice's file name. */
    public String getBuildId() {
        // The full version as a decimal string, so 1234 becomes "1234".
        return Integer.toString(platformInfo.getFullVersion());
    }

    /**
     * The name of the environment's enum constant.
     */
    public String getBuildLabel() {
        return GameConfig.environment.name();
    }

    public boolean getNotifyEnabled() {
        return notifyEnabled;
    }

    public void setNotifyEnabled(boolean enabled) {
        this.notifyEnabled = enabled;
    }

    /** Handlers for the messages every session needs, registered right after login. */
    public void registerCoreHandlers() throws com.prirevik.grunt.net.ConnectionException {
        // An exception in any registration goes to handleSilentException and is not rethrown, and
        // the registrations after the failing one are skipped.
        try {
            network.registerHandler(BootData.class, new BootHandler(this));
            network.registerHandler(PingMessage.class, new PingHandler(this));
            network.registerHandler(ErrorResponse.class, new StatusMessageReceiver(this));
            // Unlike the four handlers registered bare above, this one is wrapped in
            // MainThreadReceiver, as every handler in registerGameHandlers is.
            network.registerHandler(UpdateClientMessage.class, new MainThreadReceiver(this, new UpdateMessageHandler(this)));
            network.registerHandler(ExistingUserInfos.class, new MainThreadReceiver(this, new ScreenUpdateHandler(this)));
            network.registerHandler(UserInfoResponse.class, new MainThreadReceiver(this, new UserInfoHandler(this)));
            network.registerHandler(NotificationMessage.class, new MainThreadReceiver(this, new NotificationHandler(this)));
            network.registerHandler(ReconnectionComplete.class, new FlushHandler(this));
        } catch (Exception e) {
            platformServices.handleSilentException(e);
        }
    }

    /** Handlers for the game's own messages; each runs on the render thread. */
    public void registerGameHandlers() throws com.prirevik.grunt.net.ConnectionException {
        // As in registerCoreHandlers, the first failing registration ends the block, and the error
        // is reported silently rather than thrown.
        try {
            register(PlayerSyncMessage.class, new MainThreadReceiver(this, new ResyncHandler(this)));
            register(UpdateStats.class, new MainThreadReceiver(this, new StatsUpdateHandler(this)));
            register(SocialHistory.class, new MainThreadReceiver(this, new ChatSyncHandler(this)));
            register(IAPProductsMessage.class, new MainThreadReceiver(this, new IAPProductsHandler(this)));
            register(InGameNotificationMessage.class, new MainThreadReceiver(this, new MessageForwardHandler(this)));
            register(StartWarAttackResponse.class, new MainThreadReceiver(this, new AckForwardHandler(this)));
            register(PmThread.class, new MainThreadReceiver(this, new BattleHandler(this)));
            register(RemoveInProgressWarAttack.class, new MainThreadReceiver(this, new BattleResultHandler(this)));
            register(ArenaUpdate.class, new MainThreadReceiver(this, new ChatHandler(this)));
            register(MailMessage.class, new MainThreadReceiver(this, new ChatMessageHandler(this)));
            register(CryptMemberSummary.class, new MainThreadReceiver(this, new CryptEntryHandler(this)));
            register(CryptHeroesUpdateMessage.class, new MainThreadReceiver(this, new CryptResetHandler(this)));
            register(PossibleChestDrops.class, new MainThreadReceiver(this, new ErrorResponseHandler(this)));
            register(AddInProgressCryptAttack.class, new MainThreadReceiver(this, new EventClaimHandler(this)));
            register(CryptStartTimeUpdate.class, new MainThreadReceiver(this, new EventStatusHandler(this)));
            register(RemoveInProgressCryptAttackMessage.class, new MainThreadReceiver(this, new EventUnclaimHandler(this)));
            register(CryptUpdate.class, new MainThreadReceiver(this, new EventUpdateHandler(this)));
            register(GetExpeditionResponse.class, new MainThreadReceiver(this, new ExpeditionInfoHandler(this)));
            register(ResetExpeditionResponse.class, new MainThreadReceiver(this, new ExpeditionResetHandler(this)));
            register(ExtendedGuildInfoMessage.class, new MainThreadReceiver(this, new ForwardHandler(this)));
            register(ArenaInfo.class, new MainThreadReceiver(this, new FriendHandler(this)));
            register(SigninRewards.class, new MainThreadReceiver(this, new GameStateHandler(this)));
            register(AllDungeonInfo.class, new MainThreadReceiver(this, new GenericForwardHandler(this)));
            register(ItemUpdateMessage.class, new MainThreadReceiver(this, new GiveItemHandler(this)));
            register(ResourceUpdate.class, new MainThreadReceiver(this, new GiveResourceHandler(this)));
            register(CryptData.class, new MainThreadReceiver(this, new GuildDataHandler(this)));
            register(GuildPerkUpgraded.class, new MainThreadReceiver(this, new GuildInfoHandler(this)));
            register(FriendUpdate.class, new MainThreadReceiver(this, new GuildRequestHandler(this)));
            register(DungeonFloorInfo.class, new MainThreadReceiver(this, new InitDataHandler(this)));
            register(MailMessageUpdate.class, new MainThreadReceiver(this, new ItemHandler(this)));
            register(SpecialEventRawMessage.class, new MainThreadReceiver(this, new ListHandler(this)));
            register(GuildCheckinInfo.class, new MainThreadReceiver(this, new ListingHandler(this)));
            register(StartBattleArenaResponse.class, new MainThreadReceiver(this, new MailHandler(this)));
            register(UserGuildUpdate.class, new MainThreadReceiver(this, new MainThreadHandler(this)));
            register(RoyalTournamentResult.class, new MainThreadReceiver(this, new MapEntryHandler(this)));
            register(ArenaPromotion.class, new MainThreadReceiver(this, new MemberRankHandler(this)));
            register(ArenaDemotion.class, new MainThreadReceiver(this, new MemberStatsHandler(this)));
            register(GuildRankingsMessage.class, new MainThreadReceiver(this, new OfferRefreshHandler(this)));
            register(PlayerRankings.class, new MainThreadReceiver(this, new OfferResponseHandler(this)));
            register(ChatMessage.class, new MainThreadReceiver(this, new PersonalMessageHandler(this)));
            register(WalletData.class, new MainThreadReceiver(this, new PlayerDataHandler(this)));
            register(GuildInfo.class, new MainThreadReceiver(this, new PlayerInfoHandler(this)));
            register(RoyalTournamentInfo.class, new MainThreadReceiver(this, new PlayerStatsHandler(this)));
            register(AllContestData.class, new MainThreadReceiver(this, new ProfileHandler(this)));
            register(MerchantUpdate.class, new MainThreadReceiver(this, new ProgressHandler(this)));
            register(BlockedListMessage.class, new MainThreadReceiver(this, new BlockedListHandler(this)));
            register(StartCryptAttackResponse.class, new MainThreadReceiver(this, new QuestHandler(this)));
            register(RemoveChatMessage.class, new MainThreadReceiver(this, new ReleaseHandler(this)));
            register(ContestRankings.class, new MainThreadReceiver(this, new ResponseHandler(this)));
            register(ChampionRosterMessage.class, new MainThreadReceiver(this, new ResultForwardHandler(this)));
            register(HeroLineupUpdate.class, new MainThreadReceiver(this, new RewardHandler(this)));
            register(HeroWall.class, new MainThreadReceiver(this, new HeroWallHandler(this)));
            register(HeroesForHire.class, new MainThreadReceiver(this, new SessionInfoHandler(this)));
            register(ABTestGroups.class, new MainThreadReceiver(this, new SettingsHandler(this)));
            register(RoyalTournamentOpponent.class, new MainThreadReceiver(this, new SimpleAckHandler(this)));
            register(GuildInfluenceDiff.class, new MainThreadReceiver(this, new StateUpdateHandler(this)));
            register(DungeonHistoryMessage.class, new MainThreadReceiver(this, new StatusForwardHandler(this)));
            register(SpecialEventsUpdate.class, new MainThreadReceiver(this, new SyncStateHandler(this)));
            register(UpdateChatMessage.class, new MainThreadReceiver(this, new TrophyHandler(this)));
            register(AddInProgressWarAttack.class, new MainThreadReceiver(this, new UnitFlagHandler(this)));
            register(WarPrepBonusChanged.class, new MainThreadReceiver(this, new UnitStatusHandler(this)));
            register(WarPrepLineupChanged.class, new MainThreadReceiver(this, new UnitSyncHandler(this)));
            register(WarEnded.class, new MainThreadReceiver(this, new WarDeployResultHandler(this)));
            register(UpdateMarkedWarNodeMessage.class, new MainThreadReceiver(this, new WarEntityUpdateHandler(this)));
            register(WarPrepAssignmentChanged.class, new MainThreadReceiver(this, new WarEventHandler(this)));
            register(WarStarted.class, new MainThreadReceiver(this, new WarJoinHandler(this)));
            register(UpdateWarMemberMessage.class, new MainThreadReceiver(this, new WarPlayerUpdateHandler(this)));
            register(WarPreparationInfo.class, new MainThreadReceiver(this, new WarSetupHandler(this)));
            register(WarQueue.class, new MainThreadReceiver(this, new WarStateHandler(this)));
            register(ChestAcknowledgement.class, new MainThreadReceiver(this, new ReconnectHandler(this)));
        } catch (Exception e) {
            platformServices.handleSilentException(e);
        }
        // Timer.schedule with a 30 s delay and a 30 s interval runs the first heartbeat 30 s after
        // registration and one every 30 s after that.
        if (heartbeatTask == null) {
            heartbeatTask = Timer.schedule(new PeriodicTask(this), 30f, 30f);
        }
    }

    /**
     * The type parameter ties the receiver to exactly the message class it is registered for.
     */
    private <M extends Message> void register(Class<M> type, MainThreadReceiver receiver) throws Exception {
        network.registerHandler(type, receiver);
    }

    /**
     * Builds the player from the boot message (as ResyncHandler does from a resync), keeps the
     * parts the game hands out, then queues it for the main screen.
     */
    void handleBootData(BootData data) {
        // Replaces the empty PlayerData that create() made; screens holding the old object do not
        // see the new one.
        this.playerState = com.prirevik.common.serial.GameHelper.buildAccountState(data.bootSettings, data.config, "boot");
        this.playerState.setMails(data.entries);
        // Known users are the keys of the profile's countsById map.
        gameDataStore.setKnownUsers(playerState.getProfileData().countsById.keySet());
        // Resets the chest allowance on every boot.
        loadChestLimit();
        // Uses the shard stored by restartSession, which is 0 after the first login from create().
        com.prirevik.voxelgo.game.combat.EventManager.setEventSet(data.currency, shardId);
        com.prirevik.voxelgo.game.combat.DailySignin.resetIfExpired(playerState);
        // Cleared first, so rewards that were in an earlier boot but are missing from this one do
        // not linger.
        playersById.clear();
        for (RoyalTournamentResult result : data.rewards) {
            playersById.put(result.cohortID, result);
        }
        this.settings = data.settings;
        // The languages offered come with the current server's info.
        this.settings.supportedLanguages = data.clanInfo.languages;
        this.socialProfile = data.header;
        this.bootUpdate = data.inventory;
        // With false, the store is set up only if it is not yet; the products it reads are stored
        // on the line above.
        updateProducts(false);
        this.chestDrops = data.equipment;
        this.gameSession = new GuildView(data.guildInfo);
        // Queued last, so the screen that takes it finds all the state above already in place.
        queueMessage(data);
    }

    /**
     * Stamps the ping with the send time in milliseconds; with no network client, nothing is sent.
     */
    public void sendPing() {
        if (network != null) {
            PingMessage ping = new PingMessage();
            ping.timestamp = System.currentTimeMillis();
            network.send(ping);
        }
    }

    /**
     * Returns lastPingMillis.
     */
    public long getEstPing() {
        return lastPingMillis;
    }

    /**
     * Returns maxPingMillis.
     */
    public long getEstServerDelay() {
        return maxPingMillis;
    }

    /**
     * Returns minPingMillis.
     */
    public long getLastPongTime() {
        return minPingMillis;
    }

    // ------------------------------------------------------------------ queued messages

    /** Keeps a message until a screen handles it in onKeyEvent. */
    public void queueMessage(Message message) {
        // The lock lets messages be queued from outside the render thread while render() drains
        // the queue.
        synchronized (messageQueue) {
            messageQueue.add(message);
        }
    }

    /** Drops the queued messages of the given type. */
    void removePendingMessages(Class<? extends Message> type) {
        // isInstance matches subclasses too, so dropping a type drops its subtypes' messages as
        // well.
        synchronized (messageQueue) {
            Iterator<Message> it = messageQueue.iterator();
            while (it.hasNext()) {
                if (type.isInstance(it.next())) {
                    it.remove();
                }
            }
        }
    }

    /** Hands the queued messages to the screen; those it handles leave the queue. */
    public void removeMessagesForScreen(BaseScreen screen) {
        // With no screen yet, every message stays queued for a later frame.
        if (screen == null) {
            return;
        }
        List<Message> pending;
        synchronized (messageQueue) {
            if (messageQueue.isEmpty()) {
                return;
            }
            // The copy is taken under the lock and walked without it, so onKeyEvent may queue or
            // drop messages without disturbing this loop; anything queued meanwhile waits for the
            // next frame.
            pending = new ArrayList<>(messageQueue);
        }
        for (Message message : pending) {
            if (screen.onKeyEvent(message)) {
                synchronized (messageQueue) {
                    // Example: with A, B and C queued and only B handled, A and C stay and are
                    // offered again each frame until a screen takes them.
                    messageQueue.remove(message);
                }
            }
        }
    }

    /** Asks the player about a large download on a restricted connection, on the main thread. */
    public void postOnMainThread(long downloadSize) {
        // The DownloadSizeTask runs on the render thread at the start of the next frame.
        Gdx.app.postRunnable(new DownloadSizeTask(this, downloadSize));
    }

    // ------------------------------------------------------------------ dialogs

    void setBlockingDialog(boolean blocking) {
        this.blockingDialog = blocking;
    }

    /** Called once the loading screen's base UI is up: shows the dialog kept until then. */
    public void flushPendingPopup() {
        // Marking the UI ready comes first, so popups that arrive later need not wait for this
        // call.
        uiReady = true;
        PropertyBag bag = pendingDialog;
        // The field is emptied before showing, so the deferred dialog appears only once.
        pendingDialog = null;
        if (bag == null) {
            return;
        }
        // Only UPDATE and DOWNLOAD_SIZE bags produce a prompt; a bag of any other version is
        // dropped.
        if (bag.version == BagType.UPDATE) {
            showUpdatePrompt((String) bag.properties.get("message"), (String) bag.properties.get("updateURL"),
                    (String) bag.properties.get("updatePackage"));
        } else if (bag.version == BagType.DOWNLOAD_SIZE) {
            // The size is stored boxed as a Long and unboxed here.
            showDownloadSizePrompt((Long) bag.properties.get("DownloadSize"));
        }
    }

    public void setPendingPopupText(String text) {
        this.pendingPopupText = text;
    }

    public String getPendingPopupText() {
        return pendingPopupText;
    }

    void showUpdatePrompt(String message, String updateUrl, String updatePackage) {
        // The first choice carries the update URL and package to UpdatePromptHandler; the second
        // is the quit option.
        new DecisionDialog(AboutLabels.updateTitle, false).setMessage(message)
                .setChoiceOneText(AboutLabels.updateLabel).setChoiceTwoText(AboutLabels.quit)
                .setCallback(new UpdatePromptHandler(this, false, updateUrl, updatePackage)).display();
    }

    void showDownloadSizePrompt(long downloadSize) {
        // Bytes become whole megabytes by integer division: 52428800 bytes shows 50, and 1.5 MB
        // shows 1.
        new DecisionDialog(AboutLabels.downloadSizeTitle, false)
                .setMessage(AboutLabels.downloadSizeMessage.format(new Object[]{downloadSize / (1024 * 1024)}))
                .setChoiceOneText(AboutLabels.aboutOk).setChoiceTwoText(AboutLabels.cancel)
                .setCallback(new UpdateDecisionHandler(this)).display();
    }

    void showErrorPrompt() {
        // Offers reconnect or quit, and ExitDialogListener acts on the choice.
        new DecisionDialog(AboutLabels.disconnectTitle, false).setMessage(AboutLabels.disconnectMessage)
                .setChoiceOneText(AboutLabels.reconnect).setChoiceTwoText(AboutLabels.quit)
                .setCallback(new ExitDialogListener(this)).display();
    }

    public void showAlert(CharSequence message) {
        // A single OK button, with ExitDecisionHandler as the callback.
        new DecisionDialog(message, false).setChoiceOneText(AboutLabels.aboutOk)
                .setCallback(new ExitDecisionHandler(this)).display();
    }

    public void showPromptDialog(String title, String message, String tag, String dismissLabel, DecisionCallback callback) {
        // A null callback falls back to AlwaysExitListener.
        new DecisionDialog(title, false).setMessage(message).setChoiceOneText(dismissLabel)
                .setCallback(callback != null ? callback : new AlwaysExitListener(this)).display();
    }

    /** The server status file's contents: one line of the prompt after each newline. */
    public void showServerDownPrompt(String contents) {
        // The trim drops a trailing newline, so "Down for maintenance\nlink\n" yields two lines
        // rather than three; an empty string yields one empty line.
        showServerDownPrompt(java.util.Arrays.asList(contents.trim().split("\n")));
    }

    public void showServerDownPrompt(List<String> lines) {
        // The second line, when present, is handed to ServerDownDecisionHandler; with one line the
        // handler gets null.
        String link = lines.size() > 1 ? lines.get(1) : null;
        new DecisionDialog(AboutLabels.serverDownTitle, false).setMessage(lines.isEmpty() ? "" : lines.get(0))
                .setChoiceOneText(AboutLabels.aboutOk).setChoiceTwoText(AboutLabels.quit)
                .setCallback(new ServerDownDecisionHandler(this, link)).display();
    }

    boolean openApp(String packageName, boolean openStore) {
        return platformServices.openApp(packageName, openStore);
    }

    /**
     * Does nothing while no screen is current.
     */
    public void refreshScreenComponents() {
        BaseScreen screen = screenManager.getCurrentScreen();
        if (screen != null) {
            screen.refreshWidgets();
        }
    }

    // ------------------------------------------------------------------ loading

    public void setEventLogger(AssetUpdater updater) {
        this.eventLogger = updater;
    }

    public AssetUpdater getEventLogger() {
        return eventLogger;
    }

    /** Loads the data the game screens need once the asset update is done. */
    public void loadGameData() {
        // The units' weapon trails and the projectiles' trails, which the battle's animation
        // events look up by name.
        TrailDisplayDataUtil.init();
        // The main screen is built once; later calls keep the existing one.
        if (mainScreen == null) {
            mainScreen = new MainMenuScreen();
        }
    }

    /** The main screen that the loading screen builds and then shows. */
    public BaseScreen getLoadingScreen() {
        return mainScreen;
    }

    public ScreenDensity getScreenDensity(boolean backup) {
        // Example: a density of 1.0 gives MDPI, 1.5 gives HDPI and 2.0 gives XHDPI; backup forces
        // MDPI on any device.
        float density = Gdx.graphics.getDensity();
        if (backup || density < 1.25f) {
            return ScreenDensity.MDPI;
        }
        return density < 1.75f ? ScreenDensity.HDPI : ScreenDensity.XHDPI;
    }

    // ------------------------------------------------------------------ accessors

    public ScreenManager getScreenManager() {
        return screenManager;
    }

    public Stage getMainStage() {
        return stage;
    }

    /** Stage drawn behind the battle scene. */
    public Stage getBackgroundStage() {
        return backgroundStage;
    }

    /** Stage drawn in front of the battle scene. */
    public Stage getForegroundStage() {
        return foregroundStage;
    }

    public TweenManager getTweenManager() {
        return tweenManager;
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }

    public VGoAssetManager getAssetManager() {
        return assetManager;
    }

    public GameRenderContext getRenderContext() {
        return renderContext;
    }

    public RenderRateThread getBackgroundTask() {
        return renderThread;
    }

    public FontProvider getFontProvider() {
        return fontProvider;
    }

    public FontHandle getDefaultFont() {
        return defaultFont;
    }

    public FontHandle getAlternateFont() {
        return alternateFont;
    }

    public ShakeViewport getCameraShaker() {
        return cameraShaker;
    }

    /**
     * create() calls this first, so the effect exists before the stages' batches take its shader.
     */
    public ColorEffect getColorEffect() {
        if (colorEffect == null) {
            colorEffect = new ColorEffect();
        }
        return colorEffect;
    }

    public ShaderProgram getDistanceFieldShader() {
        if (distanceFieldShader == null) {
            // Each lazy shader is a separate compiled instance of the libGDX default SpriteBatch
            // shader.
            distanceFieldShader = SpriteBatch.createDefaultShader();
        }
        return distanceFieldShader;
    }

    public ShaderProgram getDropShadowShader() {
        if (dropShadowShader == null) {
            dropShadowShader = SpriteBatch.createDefaultShader();
        }
        return dropShadowShader;
    }

    public PlatformBridge getPlatformServices() {
        return platformServices;
    }

    public DeviceInfo getPlatformInfo() {
        return platformInfo;
    }

    public PurchaseService getPurchaseService() {
        // Creates the service on first call only; if the platform returns null, the next call asks
        // again.
        if (purchaseService == null) {
            purchaseService = platformServices.createPurchasingInterface();
        }
        return purchaseService;
    }

    public SocialAccounts getSocialServices() {
        if (socialAccounts == null) {
            socialAccounts = new SocialAccounts();
        }
        return socialAccounts;
    }

    public PlayerData getPlayer() {
        return playerState;
    }

    /** The window on top of the current screen, or null. */
    public com.prirevik.voxelgo.go_ui.ModalWindow getActiveWindow() {
        // The last modal in the list is the top one; an empty list gives null.
        List<com.prirevik.voxelgo.go_ui.ModalWindow> modals = screenManager.getModals();
        return modals.isEmpty() ? null : modals.get(modals.size() - 1);
    }

    /** The battle screen on top. */
    public com.prirevik.voxelgo.go_ui.screens.AttackScreen getCombat() {
        // The caller must know the current screen is an AttackScreen, or the cast throws
        // ClassCastException.
        return (com.prirevik.voxelgo.go_ui.screens.AttackScreen) screenManager.getCurrentScreen();
    }

    public GuildView getGuild() {
        return gameSession;
    }

    public SocialDataManager getSocialData() {
        return gameDataStore;
    }

    public PrivateLoginInfo getSocialProfile() {
        return socialProfile;
    }

    public GameSettings getConfig() {
        return settings;
    }

    public CryptData getCryptData() {
        return cachedUpdate;
    }

    public Roster getRoster() {
        return primaryTeam;
    }

    public BattleSnapshot getActiveWar() {
        return secondaryTeam;
    }

    public ChampionRosterMessage getWarQueue() {
        return teamUpdate;
    }

    public ExpeditionRunData getExpeditionData() {
        return serverState;
    }

    public DungeonBoard getDungeonBoard() {
        return specialState;
    }

    public RoyalTournamentInfo getRoyalTournamentInfo() {
        return reserveData;
    }

    public HeroesForHire getPendingHeroState() {
        return pendingHeroState;
    }

    /**
     * Returns the live map, so changes made through it show up in this game's state.
     */
    public Map<Long, Object> getRoyalTournamentResults() {
        return playersById;
    }

    /**
     * Replaces the chest drops that came with the boot data.
     */
    void applyPushRegistration(PossibleChestDrops drops) {
        this.chestDrops = drops;
    }

    /** The possible drops of the silver chest, as the server last sent them. */
    public PossibleChestDrops getPossibleChestDrops() {
        return chestDrops;
    }

    /**
     * Stored for this class and also queued, so the screen on top receives the rankings as a
     * message.
     */
    void applyContestRankings(ContestRankings rankings) {
        this.contestRankings = rankings;
        queueMessage(rankings);
    }

    /** The store's products, as the server last sent them. */
    public IAPProductsMessage getIapProducts() {
        return bootUpdate;
    }

    /** Purchases are off while one is in progress or the store is not set up. */
    public boolean isPurchasingDisabled() {
        // Calling getPurchaseService may create the service here.
        PurchaseService store = getPurchaseService();
        return purchaseInProgress || store == null || !store.isSetup();
    }

    public void setPurchaseInProgress(boolean inProgress) {
        this.purchaseInProgress = inProgress;
    }

    /** Keeps the product of a purchase that the server has yet to confirm. */
    public void addPendingPurchase(String productId) {
        // A product ID already pending is kept once.
        pendingPurchases.add(productId);
    }

    /** The product list arrived: sets the store up for it unless it already is. */
    void updateProducts(boolean force) {
        // force set to true sets the store up again even when it already is; the current network
        // client is passed in.
        PurchaseService store = getPurchaseService();
        if (store != null && (force || !store.isSetup())) {
            store.initializePurchasing(network);
        }
    }

    /** The server acknowledged the chests opened: the player may again open the allowed number. */
    void loadChestLimit() {
        // The allowance is read from the user value stats and copied to the public field that
        // screens read.
        chestLimit = com.prirevik.voxelgo.game.data.misc.UserValueStats.getInt(com.prirevik.voxelgo.game.data.misc.SocialSetting.ALLOWED_UNACKNOWLEDGED_CHESTS);
        allowedUnacknowledgedChests = chestLimit;
    }

    public boolean isNativeKeyboardEnabled() {
        return nativeKeyboardEnabled;
    }

    public void setNativeKeyboardEnabled(boolean enabled) {
        this.nativeKeyboardEnabled = enabled;
    }

    public boolean isDebugUiHidden() {
        return debugUiHidden;
    }

    public void setDebugUiHidden(boolean hidden) {
        this.debugUiHidden = hidden;
    }

    public boolean isTutorialPending() {
        return tutorialPending;
    }

    /**
     * Despite its name, this stores the given value in tutorialPending.
     */
    public void setTutorialHandled(boolean pending) {
        this.tutorialPending = pending;
    }

    public void setGuildScreenShown(boolean shown) {
        this.guildScreenShown = shown;
    }

    /**
     * Goes to the platform's system log with a prefix, for example "event: TeamLevel5".
     */
    public void trackEvent(String event) {
        platformServices.systemLog("event: " + event);
    }

    public void trackScreenView(String screenName) {
        platformServices.systemLog("screen: " + screenName);
    }
    public ZendeskSupport getSupportService() {
        return zendesk;
    }

    public OfferwallService getOfferwallService() {
        return offerwall;
    }

    /**
     * The same full version that getBuildId turns into a string.
     */
    public int getVersion() {
        return platformInfo.getFullVersion();
    }

    /** Asks the signed-in service for the account's details and sends them to the server. */
    public void requestSocialUserInfo(SocialService service, Runnable callback, long userId) {
        // AuthResultHandler carries the service, the user id and the callback, so the result can
        // be matched to this request.
        service.requestUserInfo(new AuthResultHandler(this, service, userId, callback));
    }

    /** Drops the given social login from the user's account on the server. */
    public void unlinkSocialLogin(long userId, LoginType type) {
        // Each case sends that login type's info message carrying only the user id; the local
        // profile is blanked only when the id is the current player's, since socialProfile
        // describes this login alone.
        switch (type) {
            case FACEBOOK: {
                FacebookUserInfo info = new FacebookUserInfo();
                info.userId = userId;
                network.send(info);
                if (userId == playerState.getUserId()) {
                    // The Facebook ID is numeric, so it resets to 0 rather than to an empty
                    // string.
                    socialProfile.facebookID = 0L;
                    socialProfile.facebookName = "";
                }
                break;
            }
            case GOOGLE_PLUS: {
                GooglePlusUserInfo info = new GooglePlusUserInfo();
                info.userId = userId;
                network.send(info);
                if (userId == playerState.getUserId()) {
                    socialProfile.googlePlusID = "";
                    socialProfile.googlePlusName = "";
                }
                break;
            }
            case GOOGLE_SIGN_IN: {
                GoogleSignInUserInfo info = new GoogleSignInUserInfo();
                info.userId = userId;
                network.send(info);
                if (userId == playerState.getUserId()) {
                    socialProfile.googleSignInID = "";
                    socialProfile.googleSignInName = "";
                }
                break;
            }
            case GAME_CENTER: {
                GameCenterUserInfo info = new GameCenterUserInfo();
                // This message names its field userID rather than userId.
                info.userID = userId;
                network.send(info);
                if (userId == playerState.getUserId()) {
                    socialProfile.gameCenterID = "";
                    socialProfile.gameCenterName = "";
                }
                break;
            }
            // Any other login type sends nothing and changes nothing.
            default:
        }
    }

    /** Logs in again as the current user on the given shard. */
    public void restartAfterPrompt(int shardId, boolean confirmed) {
        // Before a player exists, the login uses user id 0.
        restartSession(playerState != null ? playerState.getUserId() : 0L, shardId);
    }

    /** Keeps the war roster a panel loaded. */
    public void setWarQueue(ChampionRosterMessage roster) {
        this.teamUpdate = roster;
    }

    /** The base UI has the boot data: shows the account choice the server sent before it. */
    public void onBootData() {
        // Does nothing unless an account choice is waiting.
        if (pendingNotice != null) {
            screenManager.showScreen(new ManageAccountsScreen(pendingNotice, ManageAccountsMode.DEFAULT));
            pendingNotice = null;
        }
    }

    public void onTeamLevelFive() {
        trackEvent("TeamLevel5");
    }

    public void endCrypt() {
        // The queued CryptData messages are dropped along with the cached data, so no screen
        // receives crypt state after it has ended.
        cachedUpdate = null;
        removePendingMessages(CryptData.class);
    }

    /** Clears the saved settings and starts a new session. */
    public void reset() {
        // Clearing the preferences also removes the download mark that setFlag stored.
        Preferences prefs = Gdx.app.getPreferences("voxelgoPrefs");
        prefs.clear();
        prefs.flush();
        restartSession(0L, 0);
    }

    /** The network client has shut down. */
    public void onNetworkClosed() {
        // Once this is null, sendPing sends nothing.
        network = null;
    }

    /** Whether the debug controls show. */
    public boolean isDebugUiShown() {
        return !debugUiHidden;
    }

    /** Restarts loading with an asset update, after an asset was found missing. */
    public void showLoadingScreen(boolean assetUpdateOnly) {
        // true runs only the asset-update part of loading, unlike the full sequence that create()
        // starts.
        screenManager.showScreen(new LoadingScreen(this, assetUpdateOnly));
    }

    /** Marks a guild request as in flight: its guild update then opens the guilds place. */
    public void setGuildRequestPending(boolean pending) {
        // Writes the same blockingDialog field as setBlockingDialog.
        this.blockingDialog = pending;
    }
}
