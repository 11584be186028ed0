package com.prirevik.voxelgo.go_ui.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.prirevik.voxelgo.GameConfig;
import com.prirevik.voxelgo.GameMain;
import com.prirevik.voxelgo.ServerEnvironment;
import com.prirevik.voxelgo.go_ui.ScreenManager;
import com.prirevik.voxelgo.go_ui.UiTestHost;
import com.prirevik.voxelgo.network.ConnectionHelper;
import com.prirevik.voxelgo.stubserver.StubPlayer;
import com.prirevik.voxelgo.stubserver.StubServer;

/**
 * The start against the stand-in server on free loopback ports, on the headless host: the
 * LoadingScreen shown as GameMain.create() shows it, the login over HTTP, the game socket, the boot
 * data reaching GameMain.handleBootData, and frames pumped on the application's thread until the
 * screen manager's current screen is the main menu.
 */
public class StandInBootToMainMenuTest {
    private StubServer server;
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
        // The platform the desktop launcher hands GameMain (the host's stand-ins answer null).
        java.lang.reflect.Constructor<?> desktop = Class.forName("com.prirevik.voxelgo.desktop.DesktopPlatform").getDeclaredConstructor();
        desktop.setAccessible(true);
        Object platform = desktop.newInstance();
        previousInfo = swap("platformInfo", platform);
        previousServices = swap("platformServices", platform);
        // The headless graphics has no display mode; ClientInfo reports the window's (540x960).
        previousGraphics = Gdx.graphics;
        final Graphics.DisplayMode mode = new Graphics.DisplayMode(540, 960, 60, 24) {
        };
        Gdx.graphics = (Graphics) Proxy.newProxyInstance(Graphics.class.getClassLoader(), new Class<?>[] {Graphics.class},
                (proxy, method, args) -> method.getName().equals("getDisplayMode") && method.getParameterCount() == 0
                        ? mode : method.invoke(previousGraphics, args));
        previous = GameConfig.environment;
        previousWebPort = ServerEnvironment.LOCAL.getWebPort();
        // LOCAL names fixed ports: here its login port is the stand-in's free one.
        setWebPort(server.getWebPort());
        GameConfig.environment = ServerEnvironment.LOCAL;
        game.setContentUrl("http://localhost:" + server.getContentPort() + "/contenthandler/index.txt");
    }

    @After
    public void tearDown() throws Exception {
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
    public void bootReachesTheMainMenu() throws Exception {
        final ScreenManager manager = game.getScreenManager();
        final CountDownLatch shown = new CountDownLatch(1);
        final Throwable[] failure = new Throwable[1];
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                try {
                    // As GameMain.create() ends.
                    ConnectionHelper connection = new ConnectionHelper();
                    UiTestHost.set("serverConnection", connection);
                    manager.showScreen(new LoadingScreen(game, false));
                    connection.requestLogin(0L, 0, GameConfig.environment);
                } catch (Throwable t) {
                    failure[0] = t;
                    shown.countDown();
                    return;
                }
                Gdx.app.postRunnable(new Frame(game, manager, shown, failure));
            }
        });
        boolean done = shown.await(20, TimeUnit.SECONDS);
        if (failure[0] != null) {
            throw new AssertionError("frame failed", failure[0]);
        }
        BaseScreen current = manager.getCurrentScreen();
        assertTrue("current screen: " + current, done && current instanceof MainMenuScreen);
        // The player is the stand-in's, built from its boot data by GameMain.handleBootData.
        assertEquals(StubPlayer.USER_ID, game.getPlayer().getUserId());
        assertEquals(StubPlayer.NAME, game.getPlayer().getPlayerName());
    }

    /** One frame as GameMain.render() draws it (no GL here), then the next, on the app's thread. */
    private static final class Frame implements Runnable {
        private final GameMain game;
        private final ScreenManager manager;
        private final CountDownLatch shown;
        private final Throwable[] failure;

        Frame(GameMain game, ScreenManager manager, CountDownLatch shown, Throwable[] failure) {
            this.game = game;
            this.manager = manager;
            this.shown = shown;
            this.failure = failure;
        }

        @Override
        public void run() {
            if (shown.getCount() == 0) {
                return;
            }
            try {
                float delta = 1 / 30f;
                game.getTweenManager().update(delta);
                manager.update();
                game.removeMessagesForScreen(manager.getCurrentScreen());
                game.getMainStage().act(delta);
                game.getMainStage().draw();
                manager.render();
            } catch (Throwable t) {
                failure[0] = t;
                shown.countDown();
                return;
            }
            if (manager.getCurrentScreen() instanceof MainMenuScreen) {
                shown.countDown();
            } else {
                Gdx.app.postRunnable(this);
            }
        }
    }
}
