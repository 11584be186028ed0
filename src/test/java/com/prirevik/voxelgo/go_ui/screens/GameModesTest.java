package com.prirevik.voxelgo.go_ui.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.prirevik.voxelgo.GameConfig;
import com.prirevik.voxelgo.GameMain;
import com.prirevik.voxelgo.ServerEnvironment;
import com.prirevik.voxelgo.go_ui.ScreenManager;
import com.prirevik.voxelgo.go_ui.ScreenType;
import com.prirevik.voxelgo.go_ui.UINavHelper;
import com.prirevik.voxelgo.go_ui.UiTestHost;
import com.prirevik.voxelgo.network.ConnectionHelper;
import com.prirevik.voxelgo.stubserver.StubServer;

/**
 * The game modes from the booted main menu against the stand-in server, on the headless host, as
 * UINavHelper opens them (after the forced content update that brings their dynamic UI): the
 * expedition lays out the fifteen nodes that the stand-in sent and a node's tap shows its dialog;
 * the mountain opens.
 */
public class GameModesTest {
    private StubServer server;
    private com.badlogic.gdx.Application previousApp;
    private ServerEnvironment previous;
    private int previousWebPort;
    private GameMain game;
    private Object previousInfo;
    private Object previousServices;
    private Graphics previousGraphics;

    @Before
    public void setUp() throws Exception {
        server = new StubServer(0, 0, 0, null);
        server.start();
        game = UiTestHost.start();
        // A fresh install: no content marked as downloaded by an earlier run.
        Gdx.app.getPreferences("voxelgoPrefs").clear();
        // The tween accessors, as GameMain.create() registers them (the screens fade music and actors).
        java.lang.reflect.Method accessors = GameMain.class.getDeclaredMethod("registerTweenAccessors");
        accessors.setAccessible(true);
        accessors.invoke(null);
        // The platform the desktop launcher hands GameMain (the host's stand-ins answer null).
        java.lang.reflect.Constructor<?> desktop = Class.forName("com.prirevik.voxelgo.desktop.DesktopPlatform").getDeclaredConstructor();
        desktop.setAccessible(true);
        Object platform = desktop.newInstance();
        previousInfo = swap("platformInfo", platform);
        previousServices = swap("platformServices", platform);
        // The headless graphics has no display mode or size; ClientInfo reports the window's (540x960).
        previousGraphics = Gdx.graphics;
        final Graphics.DisplayMode mode = new Graphics.DisplayMode(540, 960, 60, 24) {
        };
        Gdx.graphics = (Graphics) Proxy.newProxyInstance(Graphics.class.getClassLoader(), new Class<?>[] {Graphics.class},
                (proxy, method, args) -> method.getName().equals("getDisplayMode") && method.getParameterCount() == 0
                        ? mode : method.getName().equals("getWidth") ? 540 : method.getName().equals("getHeight") ? 960
                        : method.invoke(previousGraphics, args));
        // The stage as the window's size sets it, so that the screens lay out and take touches.
        game.getMainStage().getViewport().update(540, 960, true);
        previous = GameConfig.environment;
        previousWebPort = ServerEnvironment.LOCAL.getWebPort();
        // LOCAL names fixed ports: here its login port is the stand-in's free one.
        setWebPort(server.getWebPort());
        GameConfig.environment = ServerEnvironment.LOCAL;
        game.setContentUrl("http://localhost:" + server.getContentPort() + "/contenthandler/index.txt");
    }

    @After
    public void tearDown() throws Exception {
        if (previousApp != null) {
            Gdx.app = previousApp;
        }
        GameConfig.environment = previous;
        setWebPort(previousWebPort);
        if (game.getNetwork() != null) {
            game.getNetwork().shutdown(false, 2000);
        }
        server.stop();
        swap("platformInfo", previousInfo);
        swap("platformServices", previousServices);
        Gdx.graphics = previousGraphics;
    }

    private Object swap(String name, Object value) throws Exception {
        Field f = GameMain.class.getDeclaredField(name);
        f.setAccessible(true);
        Object old = f.get(game);
        f.set(game, value);
        return old;
    }

    private static void setWebPort(int port) throws Exception {
        Field f = ServerEnvironment.class.getDeclaredField("webPort");
        f.setAccessible(true);
        f.set(ServerEnvironment.LOCAL, port);
    }

    @Test
    public void expeditionLaysOutItsNodesAndANodeShowsItsFight() throws Exception {
        boot();
        open(ScreenType.EXPEDITION, () -> current() instanceof ExpeditionScreen2 && ((ExpeditionScreen2) current()).bracket != null);
        int nodes = 0;
        for (ExpeditionChapter round : ((ExpeditionScreen2) current()).bracket.rounds) {
            nodes += round.nodes.size();
        }
        assertEquals(15, nodes);
        ExpeditionNodeView first = null;
        for (Actor actor : all(game.getMainStage().getRoot())) {
            if (actor instanceof ExpeditionNodeView && ((ExpeditionNodeView) actor).node.index == 0 && actor.getStage() != null) {
                first = (ExpeditionNodeView) actor;
            }
        }
        assertNotNull(first);
        tap(first);
        frames(() -> current().tutorialGroup instanceof ExpeditionNodeDialog);
    }

    @Test
    public void mountainOpens() throws Exception {
        boot();
        open(ScreenType.MOUNTAIN, () -> current() instanceof MountainScreen2);
    }

    private void boot() throws Exception {
        // The desktop's type, as the window's game reports it: content is downloaded to and read
        // from external storage (FileDownloader, AssetResolver).
        final com.badlogic.gdx.Application app = Gdx.app;
        previousApp = app;
        Gdx.app = (com.badlogic.gdx.Application) Proxy.newProxyInstance(com.badlogic.gdx.Application.class.getClassLoader(),
                new Class<?>[] {com.badlogic.gdx.Application.class}, (proxy, method, args) -> method.getName().equals("getType")
                        ? com.badlogic.gdx.Application.ApplicationType.Desktop : method.invoke(app, args));
        frames(() -> {
            if (game.getScreenManager().getCurrentScreen() == null) {
                // As GameMain.create() ends.
                ConnectionHelper connection = new ConnectionHelper();
                try {
                    UiTestHost.set("serverConnection", connection);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
                game.getScreenManager().showScreen(new LoadingScreen(game, false));
                connection.requestLogin(0L, 0, GameConfig.environment);
            }
            // The main menu's own content update done, as a player's first tap finds it.
            return current() instanceof MainMenuScreen && !game.getEventLogger().isActive();
        });
    }

    private void open(final ScreenType type, BooleanSupplier until) throws Exception {
        frames(() -> UINavHelper.navigateTo(type), until);
    }

    private BaseScreen current() {
        return game.getScreenManager().getCurrentScreen();
    }

    private void tap(final Actor actor) throws Exception {
        final Stage stage = game.getMainStage();
        Vector2 centre = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        final Vector2 at = stage.stageToScreenCoordinates(centre);
        frames(() -> {
            stage.touchDown((int) at.x, (int) at.y, 0, Input.Buttons.LEFT);
            stage.touchUp((int) at.x, (int) at.y, 0, Input.Buttons.LEFT);
        }, () -> true);
    }

    private static List<Actor> all(Actor actor) {
        List<Actor> found = new ArrayList<>();
        found.add(actor);
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) {
                found.addAll(all(child));
            }
        }
        return found;
    }

    /** Frames as GameMain.render() draws them (no GL here), on the app's thread, until the condition holds there. */
    private void frames(BooleanSupplier until) throws Exception {
        frames(() -> { }, until);
    }

    /** First runs first on the app's thread, then frames until the condition holds. */
    private void frames(final Runnable first, final BooleanSupplier until) throws Exception {
        final ScreenManager manager = game.getScreenManager();
        final CountDownLatch done = new CountDownLatch(1);
        final Throwable[] failure = new Throwable[1];
        Gdx.app.postRunnable(new Runnable() {
            private boolean started;

            @Override
            public void run() {
                try {
                    if (!started) {
                        started = true;
                        first.run();
                    }
                    if (until.getAsBoolean()) {
                        done.countDown();
                        return;
                    }
                    float delta = 1 / 30f;
                    game.getTweenManager().update(delta);
                    manager.update();
                    game.removeMessagesForScreen(manager.getCurrentScreen());
                    game.getMainStage().act(delta);
                    game.getMainStage().draw();
                    manager.render();
                } catch (Throwable t) {
                    failure[0] = t;
                    done.countDown();
                    return;
                }
                Gdx.app.postRunnable(this);
            }
        });
        boolean reached = done.await(90, TimeUnit.SECONDS);
        if (failure[0] != null) {
            throw new AssertionError("frame failed", failure[0]);
        }
        assertTrue("not reached; current screen: " + current() , reached);
    }
}
