package com.prirevik.voxelgo.go_ui.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.prirevik.common.textfield.DialogTextField;
import com.prirevik.voxelgo.GameMain;
import com.prirevik.voxelgo.network.messages.GameSettings;
import com.prirevik.voxelgo.go_ui.ModalWindow;
import com.prirevik.voxelgo.go_ui.UiTestHost;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.game.data.social.ChatEntry;
import com.prirevik.voxelgo.game.data.social.SocialListener;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.dialogs.ChatWindow;
import com.prirevik.voxelgo.go_ui.war.GuildWarMapView;
import com.prirevik.voxelgo.go_ui.war.WarTowerCard;
import com.prirevik.voxelgo.network.messages.ChatChannel;
import com.prirevik.voxelgo.network.messages.RequestGuildWarInfo;
import com.prirevik.voxelgo.network.messages.Tier;
import com.prirevik.voxelgo.go_ui.widgets.TeamLevelCard;
import com.prirevik.voxelgo.network.NetworkClient;
import com.prirevik.voxelgo.network.messages.GuildInfo;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.stubserver.StubServer;

/**
 * Guilds, guild war and chat against the stand-in server on loopback ports, with the game's own
 * message handlers: the recommended guilds and a search by name list the server's guilds as cards;
 * a new guild's name goes through the create screen's own length check before anything is sent;
 * the war roster the server sends becomes the game's, and its castle's towers draw on the war map;
 * a chat line sent
 * comes back from the server into the game's chat store.
 */
public class GuildWarChatJobsTest {
    private GameMain game;
    private StubServer server;
    private NetworkClient client;
    private NetworkClient previous;
    private Object previousInfo;
    private GameSettings previousSettings;
    private int previousGold;
    private String previousName;

    @Before
    public void setUp() throws Exception {
        game = UiTestHost.start();
        // The desktop launcher's platform (the host's answers null), for what the screens report.
        java.lang.reflect.Constructor<?> desktop = Class.forName("com.prirevik.voxelgo.desktop.DesktopPlatform").getDeclaredConstructor();
        desktop.setAccessible(true);
        Field info = GameMain.class.getDeclaredField("platformInfo");
        info.setAccessible(true);
        previousInfo = info.get(game);
        info.set(game, desktop.newInstance());
        // The boot's settings (the reserved names the name check reads).
        previousSettings = game.getConfig();
        UiTestHost.set("settings", new GameSettings());
        previousGold = game.getPlayer().getCurrencyAmount(ResourceType.GOLD);
        previousName = game.getPlayer().getPlayerName();
        server = new StubServer(0, 0, 0, null);
        server.start();
        client = new NetworkClient(() -> { }, () -> { });
        client.setServerAddress("localhost", server.getGamePort());
        CountDownLatch open = new CountDownLatch(1);
        client.connect(open::countDown, () -> { });
        assertTrue("no connection to the stand-in", open.await(10, TimeUnit.SECONDS));
        previous = game.getNetwork();
        game.setNetwork(client);
        game.registerGameHandlers();
    }

    @After
    public void tearDown() throws Exception {
        // The messages the screens showed go, as a later test's taps would find them.
        game.getScreenManager().clearModals();
        for (Actor a : game.getMainStage().getRoot().getChildren().toArray()) {
            if (a instanceof ModalWindow) {
                a.remove();
            }
        }
        UiTestHost.set("platformInfo", previousInfo);
        UiTestHost.set("settings", previousSettings);
        game.getPlayer().setCurrencyAmount(ResourceType.GOLD, previousGold);
        game.getPlayer().setPlayerName(previousName);
        game.setNetwork(previous);
        client.shutdown(true, 2000);
        server.stop();
    }

    @Test
    public void recommendedAndSearchedGuildsShowAsCards() throws Exception {
        GuildSearchScreen screen = new GuildSearchScreen();
        game.getScreenManager().showScreen(screen);
        assertEquals("Rivals", awaitCard(screen).basicInfo.name);

        // A name that no guild holds, then a part of one (any case).
        new SearchGuildListener(screen, typed(screen, "nobody")).onTap(new InputEvent());
        String none = AboutLabels.searchEmptyText.toString();
        for (int i = 0; i < 100 && !shows(screen.resultsTable, none); i++) {
            Thread.sleep(100);
        }
        assertTrue(shows(screen.resultsTable, none));
        assertTrue(cards(screen.resultsTable).isEmpty());
        new SearchGuildListener(screen, typed(screen, "RIV")).onTap(new InputEvent());
        assertEquals("Rivals", awaitCard(screen).basicInfo.name);
    }

    @Test
    public void aNewGuildsNameIsCheckedBeforeItIsSent() {
        game.getPlayer().setCurrencyAmount(ResourceType.GOLD, 5000);
        CreateGuildScreen screen = new CreateGuildScreen();
        game.getScreenManager().showScreen(screen);
        screen.nameField.setText("ab");
        screen.createGuild();
        assertNull(screen.pendingRequest);

        screen.nameField.setText("Night Watch");
        screen.createGuild();
        assertNotNull(screen.pendingRequest);
        assertEquals("Night Watch", screen.pendingRequest.name);
    }

    @Test
    public void theWarRosterFromTheServerDrawsTheCastle() throws Exception {
        UiTestHost.set("teamUpdate", null);
        UiTestHost.set("primaryTeam", null);
        // As the war screen asks while it has no roster.
        game.getNetwork().send(new RequestGuildWarInfo());
        for (int i = 0; i < 100 && game.getWarQueue() == null; i++) {
            Thread.sleep(100);
        }
        assertNotNull(game.getWarQueue());
        // The castle of the war screen's map (no war under way): a card for every tower.
        assertEquals(Tier.values().length - 1, game.getRoster().getSquads().size());
        GuildWarMapView map = new GuildWarMapView(UiTestHost.placeholderSkin(), false, game.getRoster(), null, false);
        assertEquals(Tier.values().length - 1, count(map, WarTowerCard.class));
    }

    @Test
    public void aChatLineComesBackFromTheServer() throws Exception {
        BlockingQueue<ChatEntry> added = new LinkedBlockingQueue<>();
        game.getSocialData().addListener((SocialListener) Proxy.newProxyInstance(SocialListener.class.getClassLoader(),
                new Class<?>[] {SocialListener.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onMessageAdded")) {
                        added.add((ChatEntry) args[0]);
                    }
                    return null;
                }));
        game.getPlayer().setPlayerName("Player");
        Method send = ChatWindow.class.getDeclaredMethod("sendChatMessage", String.class, ChatChannel.class, long.class, List.class);
        send.setAccessible(true);
        send.invoke(null, "hello there", ChatChannel.GLOBAL, 0L, new ArrayList<>());
        // The window's own copy first (no id yet), then the server's.
        ChatEntry entry;
        do {
            entry = added.poll(10, TimeUnit.SECONDS);
            assertNotNull("no chat line from the server", entry);
        } while (entry.message.chatId == 0);
        assertEquals("hello there", entry.message.message);
        assertEquals(ChatChannel.GLOBAL, entry.message.room);
    }

    private static int count(Group group, Class<?> type) {
        int n = 0;
        for (Actor a : group.getChildren().toArray()) {
            n += type.isInstance(a) ? 1 : 0;
            n += a instanceof Group ? count((Group) a, type) : 0;
        }
        return n;
    }

    private static GuildInfo awaitCard(GuildSearchScreen screen) throws Exception {
        for (int i = 0; i < 100; i++) {
            List<TeamLevelCard> cards = cards(screen.resultsTable);
            if (!cards.isEmpty()) {
                Field data = TeamLevelCard.class.getDeclaredField("data");
                data.setAccessible(true);
                return (GuildInfo) data.get(cards.get(0));
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no guild card");
    }

    /** The search field with what the player typed. */
    private static DialogTextField typed(GuildSearchScreen screen, String text) {
        DialogTextField field = WidgetFactory.textField(screen.getSkin(), "");
        field.setText(text);
        return field;
    }

    private static boolean shows(Group group, String text) {
        for (Actor a : group.getChildren().toArray()) {
            if (a instanceof Label && text.equals(((Label) a).getText().toString()) || a instanceof Group && shows((Group) a, text)) {
                return true;
            }
        }
        return false;
    }

    private static List<TeamLevelCard> cards(Group group) {
        List<TeamLevelCard> out = new ArrayList<>();
        for (Actor a : group.getChildren().toArray()) {
            if (a instanceof TeamLevelCard) {
                out.add((TeamLevelCard) a);
            } else if (a instanceof Group) {
                out.addAll(cards((Group) a));
            }
        }
        return out;
    }
}
