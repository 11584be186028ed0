package com.prirevik.voxelgo.go_ui;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.prirevik.voxelgo.FontProvider;
import com.prirevik.voxelgo.GameMain;
import com.prirevik.voxelgo.PlatformBridge;
import com.prirevik.voxelgo.network.NetworkClient;
import com.prirevik.voxelgo.asset.VGoAssetManager;
import com.prirevik.voxelgo.effects.GameRenderContext;
import com.prirevik.voxelgo.game.data.social.SocialDataManager;
import com.prirevik.voxelgo.game.dungeon.GuildView;
import com.prirevik.voxelgo.game.dungeon.PlayerData;
import com.prirevik.voxelgo.network.messages.GuildInfo;
import com.prirevik.voxelgo.go_ui.about.AtlasRegions;
import com.prirevik.voxelgo.localization.DeviceInfo;
import com.prirevik.voxelgo.localization.SoundManager;

import com.prirevik.voxelgo.GameHolder;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

/**
 * The game on libGDX's headless backend for UI tests: GameMain without its start (no server)
 * over platform stand-ins that do nothing, a stage that draws nothing (there is no GL), its screen
 * manager, the game's font, a new player without a guild, and a skin that holds a 10x10
 * placeholder for every region the UI atlases name.
 */
public final class UiTestHost {
    public static GameMain game;
    private static HeadlessApplication app;

    private UiTestHost() {
    }

    /**
     * The host with what a battle's screens need, as the game's start gives them: the render context,
     * the tween accessors and the game's data.
     */
    public static GameMain startForBattles() throws Exception {
        GameMain host = start();
        set("renderContext", new GameRenderContext(host.getAssetManager()));
        Method accessors = GameMain.class.getDeclaredMethod("registerTweenAccessors");
        accessors.setAccessible(true);
        accessors.invoke(null);
        host.loadGameData();
        return host;
    }

    public static synchronized GameMain start() throws Exception {
        // Another test may have started its own application since: then the host starts anew.
        if (game == null || Gdx.app == null || Gdx.app.getApplicationListener() != game) {
            game = new GameMain(stub(PlatformBridge.class), stub(DeviceInfo.class), null, null) {
                @Override
                public void create() {
                }

                @Override
                public void render() {
                }
            };
            // Preferences of its own, apart from the desktop game's (~/.prefs).
            HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
            config.preferencesDirectory = ".prefs/voxelgo-tests/";
            app = new HeadlessApplication(game, config);
            // No GL here: a GL that does nothing, calls every shader compiled and linked, and
            // answers 16 to each limit asked for.
            Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class},
                    (proxy, method, args) -> {
                        String name = method.getName();
                        if (name.matches("glGet(Shader|Program)iv") && ((Integer) args[1] == GL20.GL_COMPILE_STATUS
                                || (Integer) args[1] == GL20.GL_LINK_STATUS)) {
                            ((java.nio.IntBuffer) args[2]).put(0, 1);
                        }
                        if (name.equals("glGetIntegerv")) {
                            ((java.nio.IntBuffer) args[1]).put(0, 16);
                        }
                        return name.startsWith("glCreate") ? 1 : zero(method.getReturnType());
                    });
        }
        GameHolder.game = game;
        // The tween accessors of what the battle animates (nothing in the sources registers them yet).
        Tween.registerAccessor(com.badlogic.gdx.scenes.scene2d.Actor.class, new com.prirevik.voxelgo.tween.ActorAccessor());
        Tween.registerAccessor(com.prirevik.voxelgo.shake.DamageText.class, new com.prirevik.voxelgo.tween.GameActorAccessor());
        Tween.registerAccessor(com.prirevik.voxelgo.game.dungeon.BaseEntity.class, new com.prirevik.voxelgo.tween.PositionAccessor());
        Tween.registerAccessor(com.badlogic.gdx.math.Vector3.class, new com.prirevik.voxelgo.tween.Vector3Accessor());
        Stage stage = new Stage(new ScreenViewport(), stub(Batch.class));
        set("stage", stage);
        // The battle's back and front stages and the chat store, as GameMain.create() makes them.
        set("backgroundStage", new Stage(new ScreenViewport(), stub(Batch.class)));
        set("foregroundStage", new Stage(new ScreenViewport(), stub(Batch.class)));
        set("gameDataStore", new SocialDataManager());
        set("tweenManager", new TweenManager());
        set("screenManager", new ScreenManager(stage));
        set("playerState", new PlayerData());
        set("gameSession", new GuildView(new GuildInfo()));
        VGoAssetManager assets = new VGoAssetManager();
        // The game's font, as the start loads it, for the labels.
        assets.load("fonts/NanumBarunGothic.fnt", BitmapFont.class);
        assets.finishLoading();
        set("assetManager", assets);
        SoundManager sounds = new SoundManager(game);
        sounds.setDeviceInfo(stub(DeviceInfo.class));
        set("soundManager", sounds);
        set("fontProvider", new FontProvider());
        // No server: a stopped client drops what the screens send.
        NetworkClient network = new NetworkClient(null, null);
        network.shutdown(false, 0);
        game.setNetwork(network);
        return game;
    }

    /** An implementation that does nothing and answers false, zero or null. */
    static <T> T stub(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
                (proxy, method, args) -> zero(method.getReturnType())));
    }

    private static Object zero(Class<?> type) {
        // A batch's matrices and colour are objects the stages read and copy.
        if (type == com.badlogic.gdx.math.Matrix4.class || type == com.badlogic.gdx.graphics.Color.class) {
            return type == com.badlogic.gdx.graphics.Color.class ? new com.badlogic.gdx.graphics.Color(1, 1, 1, 1) : new com.badlogic.gdx.math.Matrix4();
        }
        return type.isPrimitive() && type != void.class ? java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(type, 1), 0) : null;
    }

    /**
     * The walks' window size (540x960), which the headless graphics lacks, so that the stage lays out
     * and takes touches. Returns the headless graphics, for the test to put back.
     */
    public static com.badlogic.gdx.Graphics window(Stage stage) {
        com.badlogic.gdx.Graphics headless = Gdx.graphics;
        Gdx.graphics = (com.badlogic.gdx.Graphics) Proxy.newProxyInstance(com.badlogic.gdx.Graphics.class.getClassLoader(),
                new Class<?>[] {com.badlogic.gdx.Graphics.class}, (proxy, method, args) -> method.getName().equals("getWidth") ? 540
                        : method.getName().equals("getHeight") ? 960 : method.invoke(headless, args));
        stage.getViewport().update(540, 960, true);
        return headless;
    }

    public static void set(String field, Object value) throws Exception {
        Field f = GameMain.class.getDeclaredField(field);
        f.setAccessible(true);
        f.set(game, value);
    }

    /** A skin in which every region of the UI atlases is present, as an empty drawable. */
    @SuppressWarnings("unchecked")
    public static AtlasSkin placeholderSkin() throws Exception {
        AtlasSkin skin = new AtlasSkin(null);
        Field f = AtlasRegions.class.getDeclaredField("regionAtlases");
        f.setAccessible(true);
        for (String region : ((ObjectMap<String, String>) f.get(null)).keys()) {
            skin.add(region, new TextureRegion(), TextureRegion.class);
            BaseDrawable placeholder = new BaseDrawable();
            placeholder.setMinWidth(10);
            placeholder.setMinHeight(10);
            skin.add(region, placeholder, Drawable.class);
        }
        return skin;
    }
}
