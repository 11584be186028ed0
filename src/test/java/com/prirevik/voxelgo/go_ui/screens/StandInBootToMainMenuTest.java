package com.prirevik.voxelgo.go_ui.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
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
import com.prirevik.voxelgo.game.dungeon.CurrencyIds;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.game.tutorial.ButtonId;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.errors.Language;
import com.prirevik.voxelgo.go_ui.ActorExtensions;
import com.prirevik.voxelgo.go_ui.LabeledButton;
import com.prirevik.voxelgo.go_ui.ModalWindow;
import com.prirevik.voxelgo.go_ui.ScreenManager;
import com.prirevik.voxelgo.go_ui.UiTestHost;
import com.prirevik.voxelgo.go_ui.dialogs.LanguagePickerDialog;
import com.prirevik.voxelgo.go_ui.dialogs.RewardHistoryMenu;
import com.prirevik.voxelgo.go_ui.dialogs.RewardListDialog;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.TutorialType;
import com.prirevik.voxelgo.go_ui.widgets.MapNodeWidget;
import com.prirevik.voxelgo.localization.LocalizedStrings;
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
        GameConfig.environment = previous;
        setWebPort(previousWebPort);
        if (game.getNetwork() != null) {
            game.getNetwork().shutdown(false, 2000);
        }
        // Replies already handed to the application's thread run now, while this test's screens stand.
        CountDownLatch drained = new CountDownLatch(1);
        Gdx.app.postRunnable(drained::countDown);
        drained.await(5, TimeUnit.SECONDS);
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
        BaseScreen current = frames(new Runnable() {
            @Override
            public void run() {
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
        }, MainMenuScreen.class);
        assertTrue("current screen: " + current, current instanceof MainMenuScreen);
        // The player is the stand-in's, built from its boot data by GameMain.handleBootData.
        assertEquals(StubPlayer.USER_ID, game.getPlayer().getUserId());
        assertEquals(StubPlayer.NAME, game.getPlayer().getPlayerName());
        // The boot carries the intro behind the player: no tutorial step hides a place on the map,
        // and the rankings filter opens (it reads the intro's act).
        assertEquals(18, visiblePlaces(game.getMainStage().getRoot()));
        assertTrue(TutorialManager.isActive(TutorialType.INTRO));
    }

    /** A login reply of 200 whose body is no JSON (a proxy's page) shows an alert on the loading screen. */
    @Test
    public void aLoginReplyThatIsNoJsonShowsAnAlert() throws Exception {
        com.sun.net.httpserver.HttpServer page = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("localhost", 0), 0);
        page.createContext("/login", exchange -> {
            byte[] body = "<html>\n<body>Bad Gateway</body>\n</html>".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        page.start();
        setWebPort(page.getAddress().getPort());
        try {
            frames(() -> {
                ConnectionHelper connection = new ConnectionHelper();
                game.getScreenManager().showScreen(new LoadingScreen(game, false));
                connection.requestLogin(0L, 0, GameConfig.environment);
            }, () -> !game.getScreenManager().getCurrentScreen().getWindows().isEmpty());
        } finally {
            page.stop(0);
        }
        java.util.List<ModalWindow> windows = game.getScreenManager().getCurrentScreen().getWindows();
        assertTrue("windows: " + windows, !windows.isEmpty() && windows.get(0) instanceof com.prirevik.voxelgo.go_ui.dialogs.DecisionDialog);
    }

    private static int visiblePlaces(Actor actor) {
        int places = actor instanceof MapNodeWidget && actor.isVisible() ? 1 : 0;
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) {
                places += visiblePlaces(child);
            }
        }
        return places;
    }

    /**
     * The language picker lists the languages that the boot's server offers (every language the
     * client knows); the one picked is the game's language, checked when the picker opens again.
     */
    @Test
    public void theLanguagePickerListsTheServersLanguages() throws Exception {
        bootReachesTheMainMenu();
        try {
            LanguagePickerDialog picker = new LanguagePickerDialog();
            assertEquals(Language.getCachedValues().length, PlayerServicesScreensTest.find(picker, LabeledButton.class).size());
            PlayerServicesScreensTest.tap(PlayerServicesScreensTest.button(picker, LocalizedStrings.getLanguageName(Language.FRENCH), 0));
            assertSame(Language.FRENCH, LocalizedStrings.getCurrentLanguage());
            assertTrue(PlayerServicesScreensTest.button(new LanguagePickerDialog(), LocalizedStrings.getLanguageName(Language.FRENCH), 0).isChecked());
        } finally {
            LocalizedStrings.setLocale(LocalizedStrings.toLocale(Language.ENGLISH));
        }
    }

    /**
     * What the buffs panel and the daily-values debug screen read comes with the boot: the
     * player's campaign boost, and today's daily values, which the daily reset check leaves as
     * they are (the day's reset ran at this login).
     */
    @Test
    public void theBuffsAndDailyValuesComeWithTheBoot() throws Exception {
        bootReachesTheMainMenu();
        closeTheDaysEvents();
        assertEquals(ItemType.DOUBLE_DROPS_CAMPAIGN_BASIC, RewardHistoryMenu.collectRewardEntries().get(0).itemType);
        assertEquals(1, game.getPlayer().getNamedValue("dailyLoginCount"));
        assertEquals(5, game.getPlayer().getNamedCount("chest_silver_chance"));
        assertTrue(game.getPlayer().getNamedLabels().iterator().hasNext());
    }

    /**
     * The back key closes the day's event dialog, which the main menu's first show opens once the
     * intro is behind the player (when the boot data came before that show).
     */
    private void closeTheDaysEvents() throws Exception {
        final java.util.List<ModalWindow> windows = game.getScreenManager().getCurrentScreen().getWindows();
        if (windows.isEmpty()) {
            return;
        }
        assertTrue(windows.get(0) instanceof RewardListDialog);
        final ModalWindow dialog = windows.get(0);
        frames(new Runnable() {
            @Override
            public void run() {
                game.getScreenManager().keyUp(Input.Keys.BACK);
            }
        }, () -> dialog.getStage() == null);
    }

    /**
     * A tap on the campaign's place on the main menu's map, at the centre of its touch area as the
     * stage's hit test finds it, opens the campaign; an alchemy purchase's change id reaches the
     * main menu's listeners (the counter switch tables hold every change id).
     */
    @Test
    public void theCampaignsPlaceOpensTheCampaign() throws Exception {
        bootReachesTheMainMenu();
        closeTheDaysEvents();
        final Stage stage = game.getMainStage();
        final Actor place = ActorExtensions.findTutorialActor(stage.getRoot(), ButtonId.MAIN_SCREEN_CAMPAIGN_BUTTON.name());
        assertNotNull(place);
        final Vector2 centre = place.localToStageCoordinates(new Vector2(place.getWidth() / 2, place.getHeight() / 2));
        assertSame(place, stage.hit(centre.x, centre.y, true));
        BaseScreen current = frames(new Runnable() {
            @Override
            public void run() {
                EventBus.post(EventFactory.newCountEvent(game.getPlayer(), CurrencyIds.ALCHEMY_PURCHASE));
                Vector2 screen = stage.stageToScreenCoordinates(centre.cpy());
                stage.touchDown((int) screen.x, (int) screen.y, 0, Input.Buttons.LEFT);
                stage.touchUp((int) screen.x, (int) screen.y, 0, Input.Buttons.LEFT);
            }
        }, CampaignScreen.class);
        assertTrue("current screen: " + current, current instanceof CampaignScreen);
    }

    /** Runs first on the application's thread, then frames until the screen of the given class is current. */
    private BaseScreen frames(final Runnable first, final Class<? extends BaseScreen> until) throws Exception {
        return frames(first, () -> until.isInstance(game.getScreenManager().getCurrentScreen()));
    }

    /** Runs first on the application's thread, then frames until done. */
    private BaseScreen frames(final Runnable first, BooleanSupplier until) throws Exception {
        final ScreenManager manager = game.getScreenManager();
        final CountDownLatch shown = new CountDownLatch(1);
        final Throwable[] failure = new Throwable[1];
        final Frame frame = new Frame(game, manager, shown, failure, until);
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                try {
                    first.run();
                } catch (Throwable t) {
                    failure[0] = t;
                    shown.countDown();
                    return;
                }
                Gdx.app.postRunnable(frame);
            }
        });
        shown.await(60, TimeUnit.SECONDS);
        if (failure[0] != null) {
            throw new AssertionError("frame failed", failure[0]);
        }
        return manager.getCurrentScreen();
    }

    /** One frame as GameMain.render() draws it (no GL here), then the next, on the app's thread. */
    private static final class Frame implements Runnable {
        private final GameMain game;
        private final ScreenManager manager;
        private final CountDownLatch shown;
        private final Throwable[] failure;
        private final BooleanSupplier until;

        Frame(GameMain game, ScreenManager manager, CountDownLatch shown, Throwable[] failure, BooleanSupplier until) {
            this.game = game;
            this.manager = manager;
            this.shown = shown;
            this.failure = failure;
            this.until = until;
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
            if (until.getAsBoolean()) {
                shown.countDown();
            } else {
                Gdx.app.postRunnable(this);
            }
        }
    }
}
