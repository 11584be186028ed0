/*
 * Runs the game's battle arena and spar screens against a StubServer started in setUp, with the
 * host from UiTestHost.startForBattles, a connected NetworkClient and the game's own message
 * handlers. setUp swaps in the desktop platform info and the new client and shows a MailboxScreen,
 * and tearDown puts the earlier client and platform info back after clearing dialogs. Each test
 * drives the screens through stage touches, direct listener calls or per-frame updates. It then
 * checks the server's state over short extra sessions from connect(), whose replies all land in
 * the shared received queue that next() drains. Polling loops with sleeps absorb the lag between
 * the game's connection and these extra sessions.
 */
package com.prirevik.voxelgo.go_ui.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.voxelgo.GameMain;
import com.prirevik.voxelgo.game.combat.ArenaRules;
import com.prirevik.voxelgo.game.data.social.ChatEntry;
import com.prirevik.voxelgo.game.dungeon.PlayerData;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.ModalWindow;
import com.prirevik.voxelgo.go_ui.ScreenManager;
import com.prirevik.voxelgo.go_ui.UiTestHost;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.dialogs.VictoryRewardDialog;
import com.prirevik.voxelgo.go_ui.widgets.ArenaOpponentRow;
import com.prirevik.voxelgo.go_ui.widgets.ChatMessageRow;
import com.prirevik.voxelgo.network.NetworkClient;
import com.prirevik.voxelgo.network.messages.ArenaInfo;
import com.prirevik.voxelgo.network.messages.ArenaPromotionType;
import com.prirevik.voxelgo.network.messages.ArenaTier;
import com.prirevik.voxelgo.network.messages.BattleType;
import com.prirevik.voxelgo.network.messages.BootData;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.ChatChannel;
import com.prirevik.voxelgo.network.messages.ChatMessage;
import com.prirevik.voxelgo.network.messages.ClientInfo;
import com.prirevik.voxelgo.network.messages.GetArenaInfo;
import com.prirevik.voxelgo.network.messages.HeroData;
import com.prirevik.voxelgo.network.messages.HeroSummaryMessage;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.SocialHistory;
import com.prirevik.voxelgo.stubserver.StubPlayer;
import com.prirevik.voxelgo.stubserver.StubServer;

/**
 * The battle arena and spar against the stand-in server on loopback ports, with the game's own
 * screens and message handlers: the defence the player saves comes back in the next boot and in
 * its league row; a won attack, fought by the game's simulation against the rival's team that the
 * server hands out, takes that rival's place in the league; a rival's lineup shared in the chat
 * opens the spar against it, which the simulation fights.
 */
public class BattleArenaSparJobsTest {
    /**
     * The host is static in UiTestHost, so this is the same GameMain (and main stage) every test
     * uses; tearDown must leave it clean.
     */
    private GameMain game;
    private StubServer server;
    private NetworkClient client;
    /**
     * The client and platform info the host had before setUp, kept so tearDown can put them back.
     */
    private NetworkClient previous;
    private Object previousInfo;
    /**
     * Filled by handlers and response listeners on the extra sessions; next() takes from it in
     * arrival order, skipping other types.
     */
    private final BlockingQueue<Message> received = new LinkedBlockingQueue<>();

    @Before
    public void setUp() throws Exception {
        game = UiTestHost.startForBattles();
        // A fresh player state, so units added by an earlier test (aWonAttackTakesTheRivalsPlace
        // adds five) do not carry over.
        UiTestHost.set("playerState", new PlayerData());
        // The desktop launcher's platform (the host's answers null), for what the screens report.
        java.lang.reflect.Constructor<?> desktop = Class.forName("com.prirevik.voxelgo.desktop.DesktopPlatform").getDeclaredConstructor();
        // The constructor is not public, so it must be made accessible before newInstance.
        desktop.setAccessible(true);
        java.lang.reflect.Field info = GameMain.class.getDeclaredField("platformInfo");
        info.setAccessible(true);
        previousInfo = info.get(game);
        info.set(game, desktop.newInstance());
        // Must be started before connect(), which reads the game port from the running server.
        server = new StubServer(0, 0, 0, null);
        server.start();
        client = connect();
        // Read before setNetwork replaces it, or tearDown would restore this test's client.
        previous = game.getNetwork();
        game.setNetwork(client);
        game.registerGameHandlers();
        // The screen the lineup screens open over.
        game.getScreenManager().showScreen(new MailboxScreen());
    }

    @After
    public void tearDown() throws Exception {
        // Dialogs from a test can outlive its screen: modals are cleared and any ModalWindow still
        // on the shared main stage is removed, then a fresh MailboxScreen becomes current for the
        // next test.
        game.getScreenManager().clearModals();
        for (Actor a : game.getMainStage().getRoot().getChildren().toArray()) {
            if (a instanceof ModalWindow) {
                a.remove();
            }
        }
        game.getScreenManager().showScreen(new MailboxScreen());
        game.setNetwork(previous);
        UiTestHost.set("platformInfo", previousInfo);
        // The client is shut down only after the host has its earlier client back.
        client.shutdown(true, 2000);
        server.stop();
    }

    private NetworkClient connect() throws Exception {
        // Each call opens a new session with no-op callbacks; the latch counts down on the connect
        // callback, and the test fails if that does not happen within 10 seconds.
        NetworkClient c = new NetworkClient(() -> { }, () -> { });
        c.setServerAddress("localhost", server.getGamePort());
        CountDownLatch open = new CountDownLatch(1);
        c.connect(open::countDown, () -> { });
        assertTrue("no connection to the stand-in", open.await(10, TimeUnit.SECONDS));
        return c;
    }

    @Test
    public void theSavedDefenceComesBackAtTheNextBootAndInTheLeague() throws Exception {
        // The player's own league row: a tap on its defence button, where the stage's hit test
        // finds it beneath the row's highlight frame, opens the defence lineup.
        ArenaScreen league = new ArenaScreen(ArenaPromotionType.BATTLE_ARENA);
        // The player's own row, built outside any screen, with an ArenaRowListener that opens
        // screens over the current one.
        ArenaOpponentRow own = new ArenaOpponentRow(UiTestHost.placeholderSkin(), ArenaPromotionType.BATTLE_ARENA);
        own.bindOpponent(3, arena().yourInfo, ArenaTier.BRONZE, 4, true, true, 1, false);
        own.setCallback(new ArenaRowListener(league, ArenaRules.getConfig(ArenaPromotionType.BATTLE_ARENA)));
        Stage stage = game.getMainStage();
        // The stage gets a 540x960 viewport so stage and screen coordinates map onto each other
        // for the touches below.
        stage.getViewport().update(540, 960, true);
        own.setBounds(0, 0, 540, 200);
        stage.addActor(own);
        // Layout runs now, so the button has its size and place before its centre is taken.
        own.validate();
        // The label sits inside the defence button, so its parent is the actor to tap.
        Actor button = labelled(own, AboutLabels.defenseButtonLabel.toString()).getParent();
        // touchDown takes screen coordinates: the button's centre goes from its own space to the
        // stage's, then to the screen's.
        Vector2 centre = stage.stageToScreenCoordinates(button.localToStageCoordinates(new Vector2(button.getWidth() / 2, button.getHeight() / 2)));
        stage.touchDown((int) centre.x, (int) centre.y, 0, Input.Buttons.LEFT);
        stage.touchUp((int) centre.x, (int) centre.y, 0, Input.Buttons.LEFT);
        // Removed so the row does not stay on the shared stage after the tap.
        own.remove();
        assertTrue("current: " + game.getScreenManager().getCurrentScreen(), game.getScreenManager().getCurrentScreen() instanceof BattleArenaDefenseScreen);
        BattleArenaDefenseScreen screen = (BattleArenaDefenseScreen) game.getScreenManager().getCurrentScreen();
        screen.setHeroes(heroes(CharacterType.MOTHER_NATURE, CharacterType.ANTIHERO));
        // Starting the fight on the defence screen is what sends the saved lineup to the server.
        assertTrue(screen.tryStartFight());

        // The player's league row shows it once the server has it (its own session sent it).
        List<CharacterType> expected = java.util.Arrays.asList(CharacterType.MOTHER_NATURE, CharacterType.ANTIHERO);
        List<CharacterType> row = new ArrayList<>();
        // Up to 50 polls 100 ms apart (about 5 seconds), each on a new session through arena(),
        // until the row lists the two heroes in order.
        for (int i = 0; i < 50 && !row.equals(expected); i++) {
            Thread.sleep(100);
            row.clear();
            for (HeroSummaryMessage hero : arena().yourInfo.lineup) {
                row.add(hero.type);
            }
        }
        assertEquals(expected, row);

        // A new session boots the player: its saved state holds that defence.
        NetworkClient second = connect();
        try {
            second.registerHandler(BootData.class, (connection, message) -> received.add(message));
            // A ClientInfo makes the server answer with BootData, which the handler above queues.
            second.sendMessage(new ClientInfo(), false);
            BootData boot = (BootData) next(BootData.class);
            PlayerData booted = GameHelper.buildAccountState(boot.bootSettings, boot.config, "boot");
            List<CharacterType> saved = new ArrayList<>(booted.getSlotState(BattleType.BATTLE_ARENA_DEFENSE).heroes);
            // Unfilled slots come back as DEFAULT; with two heroes and three empty slots, only
            // [MOTHER_NATURE, ANTIHERO] remains.
            saved.removeAll(java.util.Collections.singleton(CharacterType.DEFAULT));
            assertEquals(expected, saved);
        } finally {
            second.shutdown(true, 2000);
        }
    }

    @Test
    public void aWonAttackTakesTheRivalsPlace() throws Exception {
        ArenaInfo before = arena();
        // The player starts fourth in the server's league, so leagueData index 0 is the top rival.
        assertEquals(4, before.yourRank);
        com.prirevik.voxelgo.network.messages.ArenaOpponentInfo first = before.leagueData.get(0);
        ScreenManager manager = game.getScreenManager();
        BattleArenaAttackScreen pick = new BattleArenaAttackScreen(first.playerRow.info.userID, false, first.lineup, first.playerRow.info.name);
        manager.showScreen(pick);
        // All five slots filled, so no slot of the attack is empty.
        ArrayList<UnitData> team = heroes(CharacterType.GRUG, CharacterType.CHOSEN_ONE, CharacterType.HIGHWAYMAN, CharacterType.ANTIHERO, CharacterType.MOTHER_NATURE);
        // The player's own heroes (a win trains them).
        for (UnitData hero : team) {
            game.getPlayer().addUnit(hero);
        }
        pick.setHeroes(team);
        // The fight button: the start request follows after its short delay.
        assertTrue(pick.tryStartFight());

        VictoryRewardDialog victory = null;
        // Up to 40000 frames of 1/30 s each, stopping as soon as a VictoryRewardDialog is among
        // the current screen's windows.
        for (int frame = 0; frame < 40000 && victory == null; frame++) {
            game.getTweenManager().update(1 / 30f);
            game.removeMessagesForScreen(manager.getCurrentScreen());
            manager.update();
            victory = window(manager.getCurrentScreen(), VictoryRewardDialog.class);
            // The 5 ms sleep only applies until the fight screen is current, so the simulated
            // fight itself runs without waits.
            if (!(manager.getCurrentScreen() instanceof BattleArenaFightScreen)) {
                // The reply to the start request is on its way.
                Thread.sleep(5);
            }
        }
        assertNotNull("no victory", victory);
        BattleArenaFightScreen battle = (BattleArenaFightScreen) manager.getCurrentScreen();
        // The rival's team as the server gave it: its heroes, a level below the player's.
        for (int slot = 0; slot < first.lineup.size(); slot++) {
            // The defenders are checked slot by slot against the levels in the lineup the server
            // sent before the attack.
            assertEquals(first.lineup.get(slot).level, battle.getDefenders().first().units.get(slot).getLevel());
        }
        ArenaInfo after = arena();
        // The attack's report comes on the game's own connection, this question on another: it may lag.
        for (int tries = 0; tries < 50 && after.yourRank != 1; tries++) {
            Thread.sleep(20);
            after = arena();
        }
        assertEquals(1, after.yourRank);
        assertEquals(StubPlayer.USER_ID, after.leagueData.get(0).playerRow.info.userID);
        // The rival drops to the player's old place: rank 4, which is index 3 in leagueData.
        assertEquals(first.playerRow.info.userID, after.leagueData.get(3).playerRow.info.userID);
    }

    @Test
    public void aRivalsSharedLineupOpensTheSparAgainstIt() throws Exception {
        NetworkClient second = connect();
        ChatMessage shared;
        try {
            // The SocialHistory reply to a new session's ClientInfo holds the global chat, whose
            // first message carries the shared lineup.
            second.registerHandler(SocialHistory.class, (connection, message) -> received.add(message));
            second.sendMessage(new ClientInfo(), false);
            shared = ((SocialHistory) next(SocialHistory.class)).chatLists.get(ChatChannel.GLOBAL).chats.get(0);
        } finally {
            second.shutdown(true, 2000);
        }
        ScreenManager manager = game.getScreenManager();
        ChatMessageRow row = new ChatMessageRow(UiTestHost.placeholderSkin(), false);
        row.onPreviewChanged(new ChatEntry(shared, false, 0), false);
        // The tap is sent straight to the listener's onTap, with no touch coordinates involved.
        tapViewAll(row);

        assertTrue("current: " + manager.getCurrentScreen(), manager.getCurrentScreen() instanceof SparScreen);
        SparScreen spar = (SparScreen) manager.getCurrentScreen();
        List<CharacterType> against = new ArrayList<>();
        for (UnitData unit : spar.loadHeroes(0)) {
            against.add(unit.getKind());
        }
        List<CharacterType> sharedTypes = new ArrayList<>();
        for (HeroData hero : shared.heroes.units) {
            sharedTypes.add(hero.type);
        }
        // The spar's opposing lineup must list the same hero types, in the same order, as the
        // shared message.
        assertEquals(sharedTypes, against);
        spar.setHeroes(heroes(CharacterType.GRUG, CharacterType.CHOSEN_ONE));
        spar.onSetup();
        // onSetup leads to the battle screen only after screen manager updates, so up to 1000
        // updates run until a BattleScreen is current.
        for (int frame = 0; frame < 1000 && !(manager.getCurrentScreen() instanceof BattleScreen); frame++) {
            manager.update();
        }
        assertTrue("current: " + manager.getCurrentScreen(), manager.getCurrentScreen() instanceof BattleScreen);
        assertEquals(sharedTypes.size(), ((BattleScreen) manager.getCurrentScreen()).getDefenders().first().units.size);
    }

    /** The label showing that text in the group. */
    private static Label labelled(Group group, String text) {
        // Depth first over a copy of the children, returning the first label whose text matches
        // exactly, or null if none does.
        for (Actor a : group.getChildren().toArray()) {
            if (a instanceof Label && text.equals(((Label) a).getText().toString())) {
                return (Label) a;
            }
            Label inner = a instanceof Group ? labelled((Group) a, text) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The view-all button of the row's shared lineup, tapped. */
    private static void tapViewAll(Group group) {
        for (Actor a : group.getChildren().toArray()) {
            for (EventListener l : a.getListeners()) {
                // The listener is matched by its simple class name and cast to ClickTapListener to
                // call onTap.
                if (l.getClass().getSimpleName().equals("OpenItemListScreenListener")) {
                    ((ClickTapListener) l).onTap(new InputEvent());
                    return;
                }
            }
            // A match deep inside returns only from that level's call, and the search of the outer
            // levels goes on.
            if (a instanceof Group) {
                tapViewAll((Group) a);
            }
        }
    }

    /** The league as the arena screen asks for it, on a session of its own. */
    private ArenaInfo arena() throws Exception {
        // Each request uses a new session, so its answer never mixes with the game's own
        // connection.
        NetworkClient asking = connect();
        try {
            GetArenaInfo request = new GetArenaInfo();
            request.type = ArenaPromotionType.BATTLE_ARENA;
            // The ArenaInfo reply goes to the shared queue, where next() picks it out.
            request.addResponseListener(ArenaInfo.class,
                    (com.prirevik.grunt.net.MessageListener<Message>) (connection, message) -> received.add(message));
            asking.send(request);
            return (ArenaInfo) next(ArenaInfo.class);
        } finally {
            asking.shutdown(true, 2000);
        }
    }

    private Message next(Class<? extends Message> type) throws InterruptedException {
        Message m;
        do {
            // Each wait is up to 10 seconds; messages of other types, such as leftovers from an
            // earlier request, are dropped until one of the asked type comes.
            m = received.poll(10, TimeUnit.SECONDS);
            assertNotNull("no " + type.getSimpleName() + " from the stand-in", m);
        } while (!type.isInstance(m));
        return m;
    }

    /** Five slots, the given heroes first, at level 30. */
    private static ArrayList<UnitData> heroes(CharacterType... types) {
        // Empty slots are null; e.g. heroes(GRUG, CHOSEN_ONE) gives [GRUG, CHOSEN_ONE, null, null,
        // null], each hero green, at level 30 with 1 XP.
        ArrayList<UnitData> slots = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            UnitData unit = null;
            if (i < types.length) {
                unit = new UnitData();
                unit.setUnitType(types[i]);
                unit.setRarity(ItemRarity.GREEN);
                unit.setLevel(30);
                unit.setXp(1);
            }
            slots.add(unit);
        }
        return slots;
    }

    private static <T> T window(BaseScreen screen, Class<T> type) {
        // With no current screen there are no windows to search, so null is returned as for no
        // match.
        if (screen == null) {
            return null;
        }
        for (ModalWindow window : screen.getWindows()) {
            if (type.isInstance(window)) {
                return type.cast(window);
            }
        }
        return null;
    }
}
