/*
 * Runs guild, guild war and chat flows end to end against a StubServer, through a fresh
 * NetworkClient that is swapped into the game with the game's handlers registered. Server replies
 * are handled away from the test thread. Tests therefore either poll with short sleeps or pump
 * frames through frames and onGame, which post work to the game's thread and wait for it to
 * finish. setUp saves the platform info, settings, gold, name and network it replaces, and
 * tearDown restores each one, removes modal windows, and shuts down the client before stopping the
 * server. The helpers search the stage tree by type, label text or listener class name, and tap an
 * actor by calling its named listener directly.
 */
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
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.prirevik.voxelgo.go_ui.war.WarScreen;
import com.prirevik.voxelgo.go_ui.war.WarResultPanel;
import com.prirevik.voxelgo.go_ui.war.WarStaminaDialog;
import com.prirevik.voxelgo.go_ui.war.WarVictoryPanel;
import com.prirevik.voxelgo.network.messages.ChatExtraKey;
import com.prirevik.voxelgo.network.messages.WarResult;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.go_ui.dialogs.DecisionDialog;
import com.prirevik.voxelgo.go_ui.widgets.RequestInfoPanel;
import com.prirevik.voxelgo.network.messages.ChatMessage;
import com.prirevik.voxelgo.effects.GameRenderContext;
import com.prirevik.voxelgo.game.battle.BattleSnapshot;
import com.prirevik.voxelgo.game.battle.Squad;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.ScreenManager;
import com.prirevik.voxelgo.go_ui.dialogs.PostGameTipsDialog;
import com.prirevik.voxelgo.go_ui.dialogs.VictoryRewardDialog;
import com.prirevik.voxelgo.go_ui.war.CastleWarBattleScreen;
import com.prirevik.voxelgo.go_ui.war.WarLogScreen;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.JoinGuildMessage;
import com.prirevik.voxelgo.network.messages.WarAttackOutcome;
import com.prirevik.voxelgo.network.messages.RequestWarLog;
import com.prirevik.voxelgo.network.messages.WarLineupInfo;
import com.prirevik.voxelgo.network.messages.WarLog;
import com.prirevik.voxelgo.stubserver.StubPlayer;

/**
 * Guilds, guild war and chat against the stand-in server on loopback ports, with the game's own
 * message handlers: the recommended guilds and a search by name list the server's guilds as cards;
 * a new guild's name goes through the create screen's own length check before anything is sent;
 * the war roster the server sends becomes the game's, and its castle's towers draw on the war map;
 * in a guild at war, an enemy tower's lineup is attacked from the war map through the attack screen
 * and its lineup into a battle that the game's simulation runs, whose result the tower and the war
 * log show; the war screen's bottom bar takes a touch on each of its buttons, and its shop button
 * opens the war shop;
 * two chat lines typed into the chat window are each sent and shown once, the field emptied and
 * still taking input, and an arena rival asked as a friend is accepted and takes a private line;
 * the guild chat's send button takes its tap without closing the panel; guild check-in tiers give
 * their rewards once each; a chat line's sender is blocked from the
 * line's callout, listed by the server on the blocked-users screen and unblocked there.
 */
public class GuildWarChatJobsTest {
    private GameMain game;
    private StubServer server;
    private NetworkClient client;
    /**
     * Saved before setUp replaces them and restored in tearDown, so the shared game is left as it
     * was found.
     */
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
        // Kept so tearDown can set the old platform info back.
        previousInfo = info.get(game);
        info.set(game, desktop.newInstance());
        // The boot's settings (the reserved names the name check reads).
        previousSettings = game.getConfig();
        UiTestHost.set("settings", new GameSettings());
        previousGold = game.getPlayer().getCurrencyAmount(ResourceType.GOLD);
        previousName = game.getPlayer().getPlayerName();
        // Started with zero for its ports; the game port is read back after start, so the client
        // connects to whatever port the server is really listening on.
        server = new StubServer(0, 0, 0, null);
        server.start();
        client = new NetworkClient(() -> { }, () -> { });
        client.setServerAddress("localhost", server.getGamePort());
        // The latch is counted down by the connect callback; the await fails the test after 10 s
        // instead of letting it hang.
        CountDownLatch open = new CountDownLatch(1);
        client.connect(open::countDown, () -> { });
        assertTrue("no connection to the stand-in", open.await(10, TimeUnit.SECONDS));
        previous = game.getNetwork();
        game.setNetwork(client);
        // The handlers are registered once the client to the stub server is the game's network.
        game.registerGameHandlers();
    }

    @After
    public void tearDown() throws Exception {
        // The messages the screens showed go, as a later test's taps would find them.
        game.getScreenManager().clearModals();
        // The children are copied with toArray before any of them are removed, so removing does
        // not change the array being iterated.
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
        // The client is shut down, waiting up to 2000 ms, before the server is stopped.
        client.shutdown(true, 2000);
        server.stop();
    }

    @Test
    public void recommendedAndSearchedGuildsShowAsCards() throws Exception {
        GuildSearchScreen screen = new GuildSearchScreen();
        game.getScreenManager().showScreen(screen);
        // awaitCard polls for up to 10 s, because the recommended list arrives from the server
        // after the screen is shown.
        GuildInfo recommended = awaitCard(screen);
        // What the card shows: the name and level that the recommended list carries.
        assertEquals("Rivals", recommended.definition.name);
        assertEquals(1, recommended.level);

        // A name that no guild holds, then a part of one (any case).
        new SearchGuildListener(screen, typed(screen, "nobody")).onTap(new InputEvent());
        String none = AboutLabels.searchEmptyText.toString();
        // Polls up to 100 times at 100 ms until the empty-search text appears in the results.
        for (int i = 0; i < 100 && !shows(screen.resultsTable, none); i++) {
            Thread.sleep(100);
        }
        assertTrue(shows(screen.resultsTable, none));
        // Both the empty text and the absence of cards are checked, so a stale card from the first
        // search would fail the test.
        assertTrue(cards(screen.resultsTable).isEmpty());
        // "RIV" in capitals must still find "Rivals", so the search matches part of a name
        // regardless of case.
        new SearchGuildListener(screen, typed(screen, "RIV")).onTap(new InputEvent());
        assertEquals("Rivals", awaitCard(screen).basicInfo.name);
    }

    @Test
    public void aNewGuildsNameIsCheckedBeforeItIsSent() {
        // Gold is set to 5000 before the screen opens, so only the name differs between the two
        // attempts.
        game.getPlayer().setCurrencyAmount(ResourceType.GOLD, 5000);
        CreateGuildScreen screen = new CreateGuildScreen();
        game.getScreenManager().showScreen(screen);
        // The two-letter name "ab" fails the screen's length check, so createGuild leaves
        // pendingRequest null.
        screen.nameField.setText("ab");
        screen.createGuild();
        assertNull(screen.pendingRequest);

        // An accepted name makes createGuild prepare the request, which holds the name exactly as
        // typed.
        screen.nameField.setText("Night Watch");
        screen.createGuild();
        assertNotNull(screen.pendingRequest);
        assertEquals("Night Watch", screen.pendingRequest.name);
    }

    @Test
    public void theWarRosterFromTheServerDrawsTheCastle() throws Exception {
        // Both cached team fields are emptied before the war info is asked for.
        UiTestHost.set("teamUpdate", null);
        UiTestHost.set("primaryTeam", null);
        // As the war screen asks while it has no roster.
        game.getNetwork().send(new RequestGuildWarInfo());
        // Polls the war queue for up to 10 s until the reply's handler has filled it.
        for (int i = 0; i < 100 && game.getWarQueue() == null; i++) {
            Thread.sleep(100);
        }
        assertNotNull(game.getWarQueue());
        // The castle of the war screen's map (no war under way): a card for every tower.
        assertEquals(Tier.values().length - 1, game.getRoster().getSquads().size());
        // The map is built from the ally roster alone (the enemy roster is null); count searches
        // nested groups, so towers inside containers are counted too.
        GuildWarMapView map = new GuildWarMapView(UiTestHost.placeholderSkin(), false, game.getRoster(), null, false);
        assertEquals(Tier.values().length - 1, count(map, WarTowerCard.class));
    }

    @Test
    public void aWarAttackRunsThroughItsBattleIntoTheWarLog() throws Exception {
        // The render context and the tween accessors are set up so the battle screens can run;
        // registerTweenAccessors is a private static method, so it is invoked with a null
        // receiver.
        UiTestHost.set("renderContext", new GameRenderContext(game.getAssetManager()));
        Method accessors = GameMain.class.getDeclaredMethod("registerTweenAccessors");
        accessors.setAccessible(true);
        accessors.invoke(null);
        game.loadGameData();
        warAtlas();
        // The player takes the stub player's id and name; the war log check further down expects
        // the attacker to have this id.
        game.getPlayer().setUserId(StubPlayer.USER_ID);
        game.getPlayer().setPlayerName(StubPlayer.NAME);
        // Five level-20 heroes, which later make up the attack lineup.
        for (CharacterType type : new CharacterType[] {CharacterType.GRUG, CharacterType.CHOSEN_ONE, CharacterType.HIGHWAYMAN,
                CharacterType.ANTIHERO, CharacterType.MOTHER_NATURE}) {
            game.getPlayer().addUnit(hero(type));
        }
        BattleSnapshot war = joinAWar();
        assertNotNull("no war under way", war);

        // The enemy's first tower on the war map, then the attack button of its lineup.
        GuildWarMapView map = new GuildWarMapView(UiTestHost.placeholderSkin(), false, war.getAllyRoster(), war.getEnemyRoster(), true);
        Squad tower = war.getEnemyRoster().lookupSquad(Tier.TIER_1_TOP);
        ScreenManager manager = game.getScreenManager();
        // The enemy's cards come after the player's own.
        WarTowerCard card = null;
        // card is overwritten on each TIER_1_TOP match, so after the loop it holds the last one
        // among the map's children.
        for (Actor a : map.getChildren()) {
            card = a instanceof WarTowerCard && ((WarTowerCard) a).getTowerType() == Tier.TIER_1_TOP ? (WarTowerCard) a : card;
        }
        WarTowerCard enemyCard = card;
        // The tap runs on the game's thread, and 20 frames are then pumped so the screen can react
        // before the next search.
        onGame(() -> tap(enemyCard, "TowerCardClickListener"));
        frames(manager, 20);
        // The attack button is found anywhere under the stage root by the class name of its
        // listener.
        onGame(() -> tap(find(game.getMainStage().getRoot(), a -> listener(a, "WarAttackListener") != null), "WarAttackListener"));
        frames(manager, 20);
        // This cast fails if the tap did not leave the attack screen on top.
        CastleWarAttackScreen chooser = (CastleWarAttackScreen) manager.getCurrentScreen();
        // The lineup is every unit in the player's inventory, which here is the five heroes added
        // above.
        ArrayList<UnitData> lineup = new ArrayList<>();
        for (UnitData hero : game.getPlayer().getInventories()) {
            lineup.add(hero);
        }
        onGame(() -> {
            chooser.setHeroes(lineup);
            // tryStartFight must report that the fight was started with this lineup.
            assertTrue(chooser.tryStartFight());
        });

        // The server's reply starts the battle, which the game's simulation runs to its end.
        ModalWindow[] end = new ModalWindow[1];
        // Up to 200 batches of 200 frames each, 40,000 frames in all; each batch looks for a
        // reward or tips window on the battle screen.
        for (int batch = 0; batch < 200 && end[0] == null; batch++) {
            frames(manager, 200);
            onGame(() -> {
                if (manager.getCurrentScreen() instanceof CastleWarBattleScreen) {
                    CastleWarBattleScreen battle = (CastleWarBattleScreen) manager.getCurrentScreen();
                    // A cleared stage with another to come: the player taps on to it.
                    if (battle.getCurrentBattle().message.combatEndTick > 0 && battle.hasNextRound() && !battle.getGameState().anyEnemyAlive()) {
                        battle.startVictory();
                    }
                    for (ModalWindow window : battle.getWindows()) {
                        // end keeps the last reward or tips window found among the battle's
                        // windows.
                        end[0] = window instanceof VictoryRewardDialog || window instanceof PostGameTipsDialog ? window : end[0];
                    }
                }
            });
        }
        assertNotNull("the battle did not end", end[0]);
        // A reward dialog counts as a win, and a tips dialog as a loss.
        boolean won = end[0] instanceof VictoryRewardDialog;
        WarLineupInfo defender = tower.getData().lineups.get(0);
        // Polls up to 10 s until the server's update clears underAttack and defeated matches the
        // battle's result.
        for (int i = 0; i < 100 && (defender.underAttack || defender.defeated != won); i++) {
            Thread.sleep(100);
        }
        assertEquals(won, defender.defeated);
        // The tower's isActive must equal the outcome: true after a win, false after a loss.
        assertEquals(won, tower.isActive());

        // The war log has the attack.
        BlockingQueue<WarLog> logs = new LinkedBlockingQueue<>();
        RequestWarLog request = new RequestWarLog();
        request.warId = war.getId();
        // The response listener puts the WarLog into the queue; poll waits up to 10 s and returns
        // null on a timeout, which the next assertion catches.
        request.addResponseListener(WarLog.class, (connection, message) -> logs.add((WarLog) message));
        game.getNetwork().send(request);
        WarLog log = logs.poll(10, TimeUnit.SECONDS);
        assertNotNull(log);
        // Exactly one battle is logged, so the attack was recorded once.
        assertEquals(1, log.battles.size());
        assertEquals(Tier.TIER_1_TOP, log.battles.get(0).node);
        assertEquals(won ? WarAttackOutcome.WIN : WarAttackOutcome.LOSS, log.battles.get(0).outcome);
        assertEquals(StubPlayer.USER_ID, log.battles.get(0).attacker.userID);
        // The war log's screen lists it among the guild's attacks.
        onGame(() -> manager.showScreen(new WarLogScreen(war.getId(), war.getTimestamp())));
        Actor row = null;
        for (int i = 0; i < 50 && row == null; i++) {
            frames(manager, 1);
            // The row is matched by its simple class name "AttackRow", with one frame pumped per
            // try for up to 50 tries.
            row = find(game.getMainStage().getRoot(), a -> a.getClass().getSimpleName().equals("AttackRow"));
        }
        assertNotNull("no attack in the war log", row);
        // Modals and team state are cleared so that they do not reach later tests.
        manager.clearModals();
        UiTestHost.set("teamUpdate", null);
        UiTestHost.set("primaryTeam", null);
        UiTestHost.set("secondaryTeam", null);
    }

    @Test
    public void theWarScreensBottomBarTakesItsTapsAndOpensItsShop() throws Exception {
        game.loadGameData();
        warAtlas();
        game.getPlayer().setUserId(StubPlayer.USER_ID);
        joinAWar();
        // The window's size (the headless graphics has none), so that the bar lays out.
        Graphics headless = UiTestHost.window(game.getMainStage());
        try {
            Stage stage = game.getMainStage();
            ScreenManager manager = game.getScreenManager();
            onGame(() -> manager.showScreen(new WarScreen()));
            frames(manager, 5);
            onGame(() -> {
                // One act and one draw lay the bar out, so the buttons have sizes and positions
                // before they are hit-tested.
                stage.act(0.05f);
                stage.draw();
            });
            // Back, members, logs, shop and help: each button takes a touch at its centre.
            List<Actor> buttons = new ArrayList<>();
            collect(stage.getRoot(), a -> listener(a, "HudButtonListener") != null, buttons);
            // Exactly five buttons, in the depth-first order collect visits them.
            assertEquals(5, buttons.size());
            for (Actor button : buttons) {
                // The button's centre in stage coordinates; the hit there must be the button
                // itself or one of its children, so no other actor covers it.
                Vector2 centre = button.localToStageCoordinates(new Vector2(button.getWidth() / 2, button.getHeight() / 2));
                Actor hit = stage.hit(centre.x, centre.y, true);
                assertTrue("the bar's button takes no touch", hit != null && (hit == button || hit.isDescendantOf(button)));
            }
            // buttons.get(3) is the fourth button in collection order, the shop. The point 5,5
            // inside it is converted to screen coordinates because touchDown and touchUp take
            // screen coordinates.
            Vector2 shop = stage.stageToScreenCoordinates(buttons.get(3).localToStageCoordinates(new Vector2(5, 5)));
            onGame(() -> {
                stage.touchDown((int) shop.x, (int) shop.y, 0, Input.Buttons.LEFT);
                stage.touchUp((int) shop.x, (int) shop.y, 0, Input.Buttons.LEFT);
            });
            frames(manager, 5);
            // The message names the current screen when it is not the merchant screen.
            assertTrue("current: " + manager.getCurrentScreen(), manager.getCurrentScreen() instanceof MerchantScreen);
        } finally {
            Gdx.graphics = headless;
            UiTestHost.set("teamUpdate", null);
            UiTestHost.set("primaryTeam", null);
            UiTestHost.set("secondaryTeam", null);
        }
    }

    @Test
    public void aStaminaRequestFromAPlayerOutOfTheWarRosterOpensTheDonateDialog() throws Exception {
        game.loadGameData();
        game.getPlayer().setUserId(StubPlayer.USER_ID);
        try {
            BattleSnapshot war = joinAWar();
            assertNotNull("no war under way", war);
            // A guild chat line asking for stamina, from a player the war's roster does not hold.
            ChatMessage line = new ChatMessage();
            // Stub user id plus 99, an id the ally roster does not hold, as the assertNull below
            // confirms.
            line.sender.basicInfo.userID = StubPlayer.USER_ID + 99;
            line.sender.basicInfo.name = "Newcomer";
            // The line asks for a count of 5, carried under the COUNT extra key.
            line.extra.put(ChatExtraKey.COUNT, "5");
            assertNull(war.getAllyRoster().lookupUnit(line.sender.basicInfo.userID));
            onGame(() -> game.getScreenManager().showScreen(new MailboxScreen()));
            WarStaminaDialog[] dialog = new WarStaminaDialog[1];
            // The dialog is built on the game's thread, after the mailbox screen is showing.
            onGame(() -> dialog[0] = new WarStaminaDialog(line));
            // The expected label is the donate text formatted with the sender's name; the search
            // fails if the dialog shows it nowhere.
            String to = AboutLabels.donateTo.format("Newcomer");
            assertNotNull(find(dialog[0], a -> a instanceof Label && ((Label) a).getText().toString().equals(to)));
        } finally {
            UiTestHost.set("teamUpdate", null);
            UiTestHost.set("primaryTeam", null);
            UiTestHost.set("secondaryTeam", null);
        }
    }

    @Test
    public void aWonWarsResultOpensTheVictoryPanel() throws Exception {
        Method accessors = GameMain.class.getDeclaredMethod("registerTweenAccessors");
        accessors.setAccessible(true);
        accessors.invoke(null);
        game.loadGameData();
        warAtlas();
        game.getPlayer().setUserId(StubPlayer.USER_ID);
        Graphics headless = UiTestHost.window(game.getMainStage());
        try {
            assertNotNull("no war under way", joinAWar());
            ScreenManager manager = game.getScreenManager();
            WarScreen screen = new WarScreen();
            onGame(() -> manager.showScreen(screen));
            frames(manager, 5);
            // The war info comes back with a result to claim: the player's guild took the crowns.
            WarResult result = new WarResult();
            // The player's guild won 30 crowns and the enemy guild lost 30.
            result.war.yourGuild.crownsDelta = 30;
            result.war.yourGuild.isVictor = true;
            result.war.enemyGuild.crownsDelta = -30;
            // The result is added to the queue's unclaimed rewards, and the queue is then passed
            // to the screen on the game's thread, as a reply from the server would be.
            game.getWarQueue().unclaimedRewards.add(result);
            onGame(() -> screen.onMessage(game.getWarQueue()));
            ModalWindow shown = null;
            // shown keeps the last WarResultPanel among the modals, and it must be the victory
            // panel.
            for (ModalWindow window : manager.getModals()) {
                shown = window instanceof WarResultPanel ? window : shown;
            }
            assertTrue("shown: " + shown, shown instanceof WarVictoryPanel);
        } finally {
            Gdx.graphics = headless;
            UiTestHost.set("teamUpdate", null);
            UiTestHost.set("primaryTeam", null);
            UiTestHost.set("secondaryTeam", null);
        }
    }

    @Test
    public void chatLinesAreSentOnceEachAndAFriendTakesAPrivateLine() throws Exception {
        game.loadGameData();
        game.getPlayer().setUserId(StubPlayer.USER_ID);
        game.getPlayer().setPlayerName(StubPlayer.NAME);
        // The list is written from the game's thread and read from the test thread, so it is a
        // copy-on-write list.
        List<ChatEntry> added = new java.util.concurrent.CopyOnWriteArrayList<>();
        // A dynamic proxy implements SocialListener and records only onMessageAdded; every other
        // call returns null.
        game.getSocialData().addListener((SocialListener) Proxy.newProxyInstance(SocialListener.class.getClassLoader(),
                new Class<?>[] {SocialListener.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onMessageAdded")) {
                        added.add((ChatEntry) args[0]);
                    }
                    return null;
                }));
        ScreenManager manager = game.getScreenManager();
        onGame(() -> manager.showScreen(new MailboxScreen()));
        frames(manager, 5);
        ChatWindow window = new ChatWindow(ChatChannel.GLOBAL, 0);
        onGame(window::show);
        // inputField is private, so the field is read by reflection.
        Field input = ChatWindow.class.getDeclaredField("inputField");
        input.setAccessible(true);
        DialogTextField field = (DialogTextField) input.get(window);
        // Two lines typed into the chat's field, each sent with the enter key.
        for (String line : new String[] {"first line", "second line"}) {
            onGame(() -> {
                Stage stage = game.getMainStage();
                stage.setKeyboardFocus(field);
                // Each character is typed through the stage into the focused field; the trailing
                // carriage return acts as the enter key that sends the line.
                for (char c : (line + "\r").toCharArray()) {
                    stage.keyTyped(c);
                }
            });
            // The field must be empty after each line is sent.
            assertEquals("", field.getText());
        }
        // An arena rival asked as a friend: the server accepts, after its answers to the lines.
        long rival = StubPlayer.USER_ID + 1;
        onGame(() -> com.prirevik.voxelgo.game.ServerRequests.addFriend(rival));
        // Up to 100 frames, one per try, until the server's acceptance marks the rival as a
        // friend.
        for (int i = 0; i < 100 && !game.getSocialData().isFriend(rival); i++) {
            frames(manager, 1);
        }
        assertTrue(game.getSocialData().isFriend(rival));
        // Each line must have been added exactly once, so a line that was sent or shown twice
        // fails here.
        assertEquals(1, added.stream().filter(e -> e.message.message.equals("first line")).count());
        assertEquals(1, added.stream().filter(e -> e.message.message.equals("second line")).count());
        // A private line to the friend is sent, not refused, and shown.
        Method send = ChatWindow.class.getDeclaredMethod("sendChatMessage", String.class, ChatChannel.class, long.class, List.class);
        send.setAccessible(true);
        onGame(() -> {
            try {
                send.invoke(null, "hi friend", ChatChannel.PERSONAL_MESSAGE, rival, new ArrayList<>());
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        assertTrue(added.stream().anyMatch(e -> e.message.message.equals("hi friend") && e.message.room == ChatChannel.PERSONAL_MESSAGE));
    }

    @Test
    public void theGuildChatsSendButtonTakesItsTap() throws Exception {
        game.loadGameData();
        Graphics headless = UiTestHost.window(game.getMainStage());
        try {
            Stage stage = game.getMainStage();
            ScreenManager manager = game.getScreenManager();
            onGame(() -> manager.showScreen(new MailboxScreen()));
            frames(manager, 5);
            com.prirevik.voxelgo.go_ui.dialogs.GuildChatPanel panel = new com.prirevik.voxelgo.go_ui.dialogs.GuildChatPanel();
            onGame(panel::show);
            // Slid in, as its open tween leaves it.
            Field content = com.prirevik.voxelgo.go_ui.dialogs.SlidingPanel.class.getDeclaredField("content");
            content.setAccessible(true);
            onGame(() -> {
                try {
                    ((com.prirevik.voxelgo.go_ui.widgets.OffsetTableGroup) content.get(panel)).setOffsetX(0);
                } catch (IllegalAccessException e) {
                    throw new AssertionError(e);
                }
                stage.act(0.05f);
                stage.draw();
            });
            Field button = panel.getClass().getDeclaredField("sendButton");
            button.setAccessible(true);
            Actor send = (Actor) button.get(panel);
            // The button's centre, converted to screen coordinates for touchDown and touchUp.
            Vector2 centre = stage.stageToScreenCoordinates(send.localToStageCoordinates(new Vector2(send.getWidth() / 2, send.getHeight() / 2)));
            onGame(() -> {
                stage.touchDown((int) centre.x, (int) centre.y, 0, Input.Buttons.LEFT);
                stage.touchUp((int) centre.x, (int) centre.y, 0, Input.Buttons.LEFT);
            });
            // After the tap, the panel must still be OPEN.
            assertEquals(com.prirevik.voxelgo.go_ui.ScreenState.OPEN, panel.state);
        } finally {
            Gdx.graphics = headless;
        }
    }

    @Test
    public void guildCheckInTiersGiveTheirRewardsOnceEach() throws Exception {
        game.loadGameData();
        ScreenManager manager = game.getScreenManager();
        onGame(() -> manager.showScreen(new MailboxScreen()));
        com.prirevik.voxelgo.game.dungeon.PlayerData player = game.getPlayer();
        // Guild wall time is set to 5001 here and put back to 0 at the end of the test.
        player.setGuildWallTime(5001L);
        player.setCooldownEnd(com.prirevik.voxelgo.network.messages.DurationKind.LAST_GUILD_CHECKIN, 0);
        player.setCurrencyAmount(ResourceType.GOLD, 1000);
        // The check-in is the guild's first today: it reaches tier 1 (500 gold) and claims it.
        com.prirevik.voxelgo.network.messages.GuildCheckinInfo checkins = new com.prirevik.voxelgo.network.messages.GuildCheckinInfo();
        // The next daily reset is one hour from now.
        checkins.nextDailyResetTime = System.currentTimeMillis() + 3600_000L;
        List<com.prirevik.voxelgo.network.messages.RewardDrop> earned = new ArrayList<>();
        List<com.prirevik.voxelgo.network.messages.RewardDrop> reached = new ArrayList<>();
        onGame(() -> assertTrue(com.prirevik.voxelgo.game.ServerRequests.claimGuildCheckin(checkins, earned, reached)));
        // One tier is reached; 1000 starting gold plus tier 1's 500 makes 1500, and code 1 is
        // recorded.
        assertEquals(1, reached.size());
        assertEquals(1500, player.getCurrencyAmount(ResourceType.GOLD));
        assertTrue(player.getCodes().contains(1));
        // Two guild mates check in after: tier 3 (1000 gold) is claimed, once.
        for (int claim = 0; claim < 2; claim++) {
            onGame(() -> com.prirevik.voxelgo.game.ServerRequests.claimGuildCheckinReward(3));
            assertEquals(2500, player.getCurrencyAmount(ResourceType.GOLD));
        }
        assertTrue(player.getCodes().contains(3));
        player.setGuildWallTime(0);
    }

    @Test
    public void aChatSenderIsBlockedFromTheLineAndUnblockedFromTheBlockedList() throws Exception {
        game.loadGameData();
        game.getPlayer().setUserId(StubPlayer.USER_ID);
        ScreenManager manager = game.getScreenManager();
        onGame(() -> manager.showScreen(new MailboxScreen()));
        frames(manager, 5);
        // A world chat line of a player of the Raiders, the stand-in's closed guild (its greeting
        // at boot), and the callout that tapping it opens.
        ChatMessage line = new ChatMessage();
        line.chatId = 1;
        line.message = "Hello from Raiders";
        // Stub user id plus 11, the sender whose name the blocked list must show later.
        line.sender.basicInfo.userID = StubPlayer.USER_ID + 11;
        line.sender.basicInfo.name = "Raider 1";
        RequestInfoPanel callout = new RequestInfoPanel(UiTestHost.placeholderSkin(), new ChatEntry(line, true, 0));
        // The block button is the first Button containing a label with the block text.
        Actor block = find(callout, a -> a instanceof Button && find(a, l -> l instanceof Label
                && ((Label) l).getText().toString().equals(AboutLabels.blockPlayerText.toString())) != null);
        onGame(() -> block.fire(new ChangeEvent()));
        DecisionDialog confirm = null;
        // confirm keeps the last DecisionDialog among the current screen's windows.
        for (ModalWindow window : manager.getCurrentScreen().getWindows()) {
            confirm = window instanceof DecisionDialog ? (DecisionDialog) window : confirm;
        }
        // choiceOneButton is private; firing it confirms the block.
        Field yes = DecisionDialog.class.getDeclaredField("choiceOneButton");
        yes.setAccessible(true);
        Actor yesButton = (Actor) yes.get(confirm);
        onGame(() -> yesButton.fire(new ChangeEvent()));

        // The server lists the user as blocked; unblocked from the list, it lists no one.
        BlockedUsersScreen blocked = new BlockedUsersScreen();
        onGame(() -> manager.showScreen(blocked));
        // Pumps frames one at a time, up to 100, until the server's list fills the screen.
        for (int i = 0; i < 100 && blocked.blockedList.users.isEmpty(); i++) {
            frames(manager, 1);
        }
        assertEquals(1, blocked.blockedList.users.size());
        assertEquals("Raider 1", blocked.blockedList.users.get(0).info.name);
        onGame(() -> tap(find(game.getMainStage().getRoot(), a -> listener(a, "BlockedUserUnblockListener") != null), "BlockedUserUnblockListener"));
        // A new screen is shown so the list is fetched again after the unblock; 20 frames give the
        // reply time to arrive.
        BlockedUsersScreen after = new BlockedUsersScreen();
        onGame(() -> manager.showScreen(after));
        frames(manager, 20);
        assertTrue(after.blockedList.users.isEmpty());
        // The empty text must also be drawn, not only the list left empty.
        assertTrue(find(game.getMainStage().getRoot(), a -> a instanceof Label
                && ((Label) a).getText().toString().equals(AboutLabels.noBlockedUsersText.toString())) != null);
    }

    /** The war's atlas, as the game downloads it from the stand-in's content. */
    private void warAtlas() throws Exception {
        // The atlas is loaded from the classpath only when it is not loaded yet, and registered
        // under the game's path through AssetManager's private addAsset, so repeated calls do not
        // add it twice.
        String warAtlas = "Assets/ETC/MDPI/ui/external_war.atlas";
        if (!game.getAssetManager().isLoaded(warAtlas)) {
            Method add = AssetManager.class.getDeclaredMethod("addAsset", String.class, Class.class, Object.class);
            add.setAccessible(true);
            add.invoke(game.getAssetManager(), warAtlas, TextureAtlas.class,
                    new TextureAtlas(Gdx.files.classpath("stubserver/content/UI_DYNAMIC/ui/external_war.atlas")));
        }
    }

    /** The player joins the stand-in's open guild, which has the members a war asks for: its war. */
    private BattleSnapshot joinAWar() throws Exception {
        // Clears two team fields, joins guild 5001 and waits up to 10 s for the guild id, then
        // asks for war info and waits up to 10 s more. It may return null, which callers assert
        // against.
        UiTestHost.set("teamUpdate", null);
        UiTestHost.set("secondaryTeam", null);
        JoinGuildMessage join = new JoinGuildMessage();
        join.guildId = 5001L;
        game.getNetwork().send(join);
        for (int i = 0; i < 100 && game.getGuild().getGuildId() != join.guildId; i++) {
            Thread.sleep(100);
        }
        game.getNetwork().send(new RequestGuildWarInfo());
        for (int i = 0; i < 100 && game.getActiveWar() == null; i++) {
            Thread.sleep(100);
        }
        return game.getActiveWar();
    }

    /** Frames of the game's loop, on its thread: tweens, the screens, the server's messages to the screen on top. */
    private void frames(ScreenManager manager, int count) throws Exception {
        // Each frame steps tweens by 0.05 s, updates the screen manager, then calls
        // removeMessagesForScreen for whichever screen is on top. The 50 ms sleep follows on the
        // test thread.
        onGame(() -> {
            for (int i = 0; i < count; i++) {
                game.getTweenManager().update(0.05f);
                manager.update();
                game.removeMessagesForScreen(manager.getCurrentScreen());
            }
        });
        Thread.sleep(50);
    }

    /** Runs on the game's thread, where the server's replies are handled too, and waits for it. */
    private static void onGame(Runnable task) throws Exception {
        // Any Throwable, assertion failures included, completes the future exceptionally, so get
        // rethrows it on the test thread wrapped in an ExecutionException. After 60 s get throws a
        // TimeoutException.
        java.util.concurrent.CompletableFuture<Void> done = new java.util.concurrent.CompletableFuture<>();
        com.badlogic.gdx.Gdx.app.postRunnable(() -> {
            try {
                task.run();
                done.complete(null);
            } catch (Throwable e) {
                done.completeExceptionally(e);
            }
        });
        done.get(60, TimeUnit.SECONDS);
    }

    private static UnitData hero(CharacterType type) {
        // A white-rarity unit at level 20 with 1 xp.
        UnitData unit = new UnitData();
        unit.setUnitType(type);
        unit.setRarity(ItemRarity.WHITE);
        unit.setLevel(20);
        unit.setXp(1);
        return unit;
    }

    private static EventListener listener(Actor actor, String name) {
        // Returns the first listener whose simple class name matches, or null if none does; an
        // anonymous listener class has an empty simple name, so no name finds it.
        for (EventListener l : actor.getListeners()) {
            if (l.getClass().getSimpleName().equals(name)) {
                return l;
            }
        }
        return null;
    }

    /** A player's tap on the actor, through its listener of that name. */
    private static void tap(Actor actor, String name) {
        // The listener's name is the message, so a search that found no actor fails here; the cast
        // expects the named listener to be a ClickTapListener.
        assertNotNull(name, actor);
        ((ClickTapListener) listener(actor, name)).onTap(new InputEvent());
    }

    private static void collect(Actor actor, java.util.function.Predicate<Actor> test, List<Actor> out) {
        // Depth-first, each actor before its children; the children are copied with toArray before
        // recursing.
        if (test.test(actor)) {
            out.add(actor);
        }
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren().toArray()) {
                collect(child, test, out);
            }
        }
    }

    private static Actor find(Actor actor, java.util.function.Predicate<Actor> test) {
        // Returns the first match in the same depth-first order, or null when nothing matches.
        if (test.test(actor)) {
            return actor;
        }
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren().toArray()) {
                Actor found = find(child, test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static int count(Group group, Class<?> type) {
        // Counts matches among all descendants; the group passed in is not tested itself.
        int n = 0;
        for (Actor a : group.getChildren().toArray()) {
            n += type.isInstance(a) ? 1 : 0;
            n += a instanceof Group ? count((Group) a, type) : 0;
        }
        return n;
    }

    private static GuildInfo awaitCard(GuildSearchScreen screen) throws Exception {
        // Polls up to 100 times at 100 ms and reads the private data field of the first card;
        // throws an AssertionError when no card shows up.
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
        // A new field that is never added to the stage; only its text is read.
        DialogTextField field = WidgetFactory.textField(screen.getSkin(), "");
        field.setText(text);
        return field;
    }

    private static boolean shows(Group group, String text) {
        for (Actor a : group.getChildren().toArray()) {
            // && binds tighter than ||, so this matches a Label with exactly this text, or any
            // Group whose subtree shows it.
            if (a instanceof Label && text.equals(((Label) a).getText().toString()) || a instanceof Group && shows((Group) a, text)) {
                return true;
            }
        }
        return false;
    }

    private static List<TeamLevelCard> cards(Group group) {
        List<TeamLevelCard> out = new ArrayList<>();
        for (Actor a : group.getChildren().toArray()) {
            // A card is collected without searching inside it; only non-card groups are searched
            // further.
            if (a instanceof TeamLevelCard) {
                out.add((TeamLevelCard) a);
            } else if (a instanceof Group) {
                out.addAll(cards((Group) a));
            }
        }
        return out;
    }
}
