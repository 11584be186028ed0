/*
 * Drives the game's own screens on a headless host against replies that ModeReplies computes over
 * a StubPlayer, covering the royal tournament, the expedition, mode unlocks and the arena
 * promotion. Each test boots a fresh player from the stub's BootData and installs it as the game's
 * player state. It also swaps in a NetworkClient whose outgoing messages stay queued, so a test
 * can read what a screen sent and pass it to modes.answer, whose first reply goes back to a screen
 * or is checked. Frames are stepped by hand through update, show and runUntil, and private state
 * is reached with the reflective field and call helpers. closeUp restores the player and client
 * that were there before.
 */
package com.prirevik.voxelgo.stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import com.prirevik.voxelgo.GameMain;
import com.prirevik.voxelgo.asset.AssetResolver;
import com.prirevik.voxelgo.game.combat.EventManager;
import com.prirevik.voxelgo.game.data.misc.Unlockable;
import com.prirevik.voxelgo.game.data.misc.Unlockables;
import com.prirevik.voxelgo.game.dungeon.PlayerData;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.game.dungeon.UserTutorialAct;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.game.tutorial.ActionId;
import com.prirevik.voxelgo.game.tutorial.TutorialEvent;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.go_ui.ActorExtensions;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.ErrorWindow;
import com.prirevik.voxelgo.go_ui.ModalWindow;
import com.prirevik.voxelgo.go_ui.ScreenManager;
import com.prirevik.voxelgo.go_ui.ScreenState;
import com.prirevik.voxelgo.go_ui.ScreenType;
import com.prirevik.voxelgo.go_ui.UINavHelper;
import com.prirevik.voxelgo.go_ui.UiTestHost;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.dialogs.ArenaPromotionDialog;
import com.prirevik.voxelgo.go_ui.dialogs.TournamentResult;
import com.prirevik.voxelgo.go_ui.screens.ArenaScreen;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.go_ui.screens.BattleArenaScreen;
import com.prirevik.voxelgo.go_ui.screens.CombatScreen;
import com.prirevik.voxelgo.go_ui.screens.ExpeditionBattleScreen;
import com.prirevik.voxelgo.go_ui.screens.ExpeditionDialog;
import com.prirevik.voxelgo.go_ui.screens.ExpeditionOverviewScreen;
import com.prirevik.voxelgo.go_ui.screens.MailboxScreen;
import com.prirevik.voxelgo.go_ui.screens.RoyalTournamentLineupScreen;
import com.prirevik.voxelgo.go_ui.screens.RoyalTournamentScreen;
import com.prirevik.voxelgo.go_ui.screens.RoyalTournamentTeamsScreen;
import com.prirevik.voxelgo.go_ui.screens.RoyalTournamentLobbyScreen;
import com.prirevik.voxelgo.network.NetworkClient;
import com.prirevik.voxelgo.network.messages.ServerAction;
import com.prirevik.voxelgo.network.messages.ArenaPromotionType;
import com.prirevik.voxelgo.network.messages.ArenaTier;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.BattleType;
import com.prirevik.voxelgo.network.messages.BootData;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.ExpeditionAttackMessage;
import com.prirevik.voxelgo.network.messages.ExpeditionRunData;
import com.prirevik.voxelgo.network.messages.GetExpedition1Message;
import com.prirevik.voxelgo.network.messages.GetExpeditionResponse;
import com.prirevik.voxelgo.network.messages.LineupMessage;
import com.prirevik.voxelgo.network.messages.ParamKey;
import com.prirevik.voxelgo.network.messages.ResetExpedition;
import com.prirevik.voxelgo.network.messages.ResetExpeditionResponse;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RoyalTournamentAttack;
import com.prirevik.voxelgo.network.messages.RoyalTournamentBattle;
import com.prirevik.voxelgo.network.messages.RoyalTournamentInfo;
import com.prirevik.voxelgo.network.messages.RoyalTournamentRow;
import com.prirevik.voxelgo.network.messages.ServerActionType;
import com.prirevik.voxelgo.network.messages.TutorialType;
import com.prirevik.voxelgo.simulation.formation.Lineup;

/**
 * The royal tournament and the expedition on the stand-in's booted player, on the headless host,
 * their battles run by the game's simulation: the tournament's lineup opens with a hero in each of
 * its three saved teams, its three rounds end in the result window and the score goes to the rival's
 * row, and a second fight on another rival spawns the heroes again; the tournament's act leads from the tournament's screen through its fight button, the
 * opponent's row and the wave tabs to a fight that starts; an expedition node won and kept takes the
 * node, and a reset starts a new run. Below a mode's level, the mode shows its locked message. The
 * arena's promotion closes on its button.
 */
public class ModeFightsTest {
    private GameMain game;
    private ScreenManager manager;
    private StubPlayer stub;
    private PlayerData player;
    private ModeReplies modes;
    /**
     * The installed client's own outgoing queue, read through reflection; fight clears it per
     * rival so sent(Class) finds that fight's message and not an earlier one.
     */
    private Queue<Message> sent;
    /**
     * Held so closeUp can put back the player and client the game had before this test swapped in
     * its own.
     */
    private PlayerData previousPlayer;
    private NetworkClient previousNetwork;

    @Before
    @SuppressWarnings("unchecked")
    public void boot() throws Exception {
        // The helpers below share this game and its screen manager across one test.
        game = UiTestHost.startForBattles();
        manager = game.getScreenManager();
        // The modes' dynamic atlases, which a client downloads from the stand-in's content.
        AssetResolver resolver = (AssetResolver) game.getAssetManager().getFileHandleResolver();
        // AssetManager.addAsset is private, so reflection registers an already built atlas under
        // its resolved path; the screens then find it loaded without queuing an asynchronous load.
        Method add = com.badlogic.gdx.assets.AssetManager.class.getDeclaredMethod("addAsset", String.class, Class.class, Object.class);
        add.setAccessible(true);
        for (String atlas : new String[] {"external_fightpit", "external_tournament", "external_expedition"}) {
            String path = resolver.resolvePath("ui/" + atlas + ".atlas");
            // Only paths not yet loaded are added, so a later boot on the same asset manager does
            // not register an atlas a second time.
            if (!game.getAssetManager().isLoaded(path)) {
                add.invoke(game.getAssetManager(), path, TextureAtlas.class, new TextureAtlas(
                        new FileHandle("stubs/src/main/resources/stubserver/content/UI_DYNAMIC/ui/" + atlas + ".atlas")));
            }
        }
        stub = new StubPlayer();
        BootData boot = stub.boot();
        // The account state is built from the boot's settings and config, the way the client
        // builds it after booting.
        player = GameHelper.buildAccountState(boot.bootSettings, boot.config, "boot");
        previousPlayer = game.getPlayer();
        // The previous player is read first so closeUp can restore it; from here on, screens built
        // in the test read this booted player.
        UiTestHost.set("playerState", player);
        modes = new ModeReplies(stub);
        // What the screens send stays queued in a client whose pending task holds its queue.
        NetworkClient network = new NetworkClient(null, null);
        ((AtomicReference<Runnable>) field(network, "pendingTask")).set(() -> { });
        // The reflective get returns the client's own queue object, so messages queued after this
        // line still show up through sent.
        sent = (Queue<Message>) field(network, "pendingMessages");
        previousNetwork = game.getNetwork();
        // The client is installed before any screen is built, so every message a screen sends
        // lands in the queue above.
        game.setNetwork(network);
    }

    @After
    public void closeUp() throws Exception {
        // The test's client is shut down before the earlier one is put back.
        game.getNetwork().shutdown(false, 0);
        game.setNetwork(previousNetwork);
        // Leftover windows are cleared and a plain screen is shown, so the next test does not
        // start on a fight or dialog screen.
        manager.clearModals();
        manager.showScreen(new MailboxScreen());
        UiTestHost.set("playerState", previousPlayer);
    }

    @Test
    public void twoTournamentFightsInARowEachSpawnTheHeroesAndScoreAgainstTheirRivals() throws Exception {
        // modes.answer returns a list of replies; for the tournament request the first one is its
        // info.
        RoyalTournamentInfo info = (RoyalTournamentInfo) modes.answer(action(ServerActionType.GET_ROYAL_TOURNAMENT, null)).get(0);
        BattleArenaScreen tournament = new BattleArenaScreen(info);
        manager.showScreen(tournament);
        // The tournament's reply reaches its screen (which looks up the player's arena state).
        assertTrue(tournament.onKeyEvent(info));
        int total = 0;
        // The two rivals are the user IDs right after the stub player's own, so the loop runs
        // twice.
        for (long rivalId = StubPlayer.USER_ID + 1; rivalId <= StubPlayer.USER_ID + 2; rivalId++) {
            // The assertion expects -1 in a rival's row before any fight against that rival.
            assertEquals(-1, row(info, rivalId).yourHighScore);
            RoyalTournamentAttack attack = fight(info, rivalId);
            // One battle per round, one for each of the three saved attack teams.
            assertEquals(3, attack.battles.size());
            int score = 0;
            for (RoyalTournamentBattle battle : attack.battles) {
                // Each round's team spawned, the first fight's end health left in its own report.
                assertFalse(battle.attackerHeroes.isEmpty());
                score += battle.score;
            }
            // Answering the attack records its score; the info is then fetched again to read the
            // updated rows.
            modes.answer(attack);
            info = (RoyalTournamentInfo) modes.answer(action(ServerActionType.GET_ROYAL_TOURNAMENT, null)).get(0);
            // The row's high score is the sum of its rounds: rounds scoring 10, 20 and 30 give 60.
            // With a second rival at 45, info.yourScore goes from 60 to 105, which total tracks.
            assertEquals(score, row(info, rivalId).yourHighScore);
            total += score;
            assertEquals(total, info.yourScore);
        }
        // After both fights, the assertion expects each booted hero's item total for the
        // tournament mode to still be -1.
        for (CharacterType type : stub.getHeroTypes()) {
            assertEquals(-1, player.getHero(type).getItemTotal(BattleMode.ROYAL_TOURNAMENT));
        }
    }

    /** A fight on the rival from its lineup screen, each round over tapped on to the next, to its result; what it sends. */
    private RoyalTournamentAttack fight(RoyalTournamentInfo info, long rivalId) throws Exception {
        // Emptied so the attack returned at the end is this rival's and not the one queued by the
        // previous fight.
        sent.clear();
        RoyalTournamentTeamsScreen lineup = new RoyalTournamentTeamsScreen(rivalId, true, "Rival", -1, info);
        manager.showScreen(lineup);
        // The opponent reply goes to the lineup screen the way a server reply would, before its
        // teams are read.
        lineup.onKeyEvent(modes.answer(action(ServerActionType.GET_ROYAL_T_OPPONENT, Long.toString(rivalId))).get(0));
        // The saved teams: a hero in each of the three, as a fight needs.
        for (String team : new String[] {"attack1Team", "attack2Team", "attack3Team"}) {
            boolean hero = false;
            for (Object unit : (List<?>) field(lineup, team)) {
                // A unit counts as a hero only when it is non-null and its kind is not DEFAULT;
                // the or-assignment keeps true once any slot matches.
                hero |= unit != null && ((com.prirevik.voxelgo.game.dungeon.UnitData) unit).getKind() != CharacterType.DEFAULT;
            }
            assertTrue(team, hero);
        }
        // onSetup is private, so it is invoked reflectively in place of the setup button. The
        // fight screen then needs up to 1000 manager frames to become current.
        call(lineup, RoyalTournamentTeamsScreen.class, "onSetup");
        for (int frame = 0; frame < 1000 && !(manager.getCurrentScreen() instanceof RoyalTournamentScreen); frame++) {
            manager.update();
        }
        BaseScreen fight = manager.getCurrentScreen();
        assertTrue(fight instanceof RoyalTournamentScreen);

        // An array, so the lambda below can update it while the variable itself stays effectively
        // final.
        int[] tapped = {0};
        assertNotNull(runUntil(fight, TournamentResult.class, () -> {
            int rounds = ((com.badlogic.gdx.utils.Array<?>) field(fight, "roundWins")).size;
            // roundWins grows as rounds finish, and startVictory is called once for each newly
            // finished round below ROYAL_TEAMS. With three rounds, it fires after the first
            // (tapped 0 to 1) and the second (1 to 2). The third round is left to end in the
            // TournamentResult window that runUntil waits for.
            if (rounds > tapped[0] && rounds < ModeReplies.ROYAL_TEAMS) {
                tapped[0] = rounds;
                call(fight, CombatScreen.class, "startVictory");
            }
        }));
        // The first queued RoyalTournamentAttack; if the fight sent none, an AssertionError is
        // thrown.
        return sent(RoyalTournamentAttack.class);
    }

    @Test
    public void anAttackLineupWithOnlyItsFirstTeamSavedKeepsThatTeamsHero() throws Exception {
        // A player who has saved no second or third attack team yet.
        player.setSlotState(BattleType.ROYAL_T_ATTACK_2, null);
        player.setSlotState(BattleType.ROYAL_T_ATTACK_3, null);
        RoyalTournamentInfo info = (RoyalTournamentInfo) modes.answer(action(ServerActionType.GET_ROYAL_TOURNAMENT, null)).get(0);
        manager.showScreen(new BattleArenaScreen(info));
        // The lineup screen is only constructed, not shown; its constructor fills the teams from
        // the saved slots.
        RoyalTournamentTeamsScreen lineup = new RoyalTournamentTeamsScreen(StubPlayer.USER_ID + 1, true, "Rival", -1, info);
        List<?> first = (List<?>) field(lineup, "attack1Team");
        // The first unit of team one must be the first hero saved in the first attack slot, even
        // with slots two and three unset.
        assertEquals(player.getSlotState(BattleType.ROYAL_T_ATTACK_1).heroes.get(0), ((UnitData) first.get(0)).getKind());
    }

    @Test
    public void theDefenseLineupKeepsItsFirstTeamWhenTheOthersAreUnsaved() throws Exception {
        // The first defense team saved as the client saves it: five slots, a hero in the first.
        LineupMessage saved = new LineupMessage();
        saved.heroes.add(CharacterType.CHOSEN_ONE);
        while (saved.heroes.size() < 5) {
            saved.heroes.add(CharacterType.DEFAULT);
        }
        // Only defense slot one is set; slots two and three keep whatever the booted player has.
        player.setSlotState(BattleType.ROYAL_T_DEFENSE_1, saved);
        manager.showScreen(new BattleArenaScreen((RoyalTournamentInfo) modes.answer(action(ServerActionType.GET_ROYAL_TOURNAMENT, null)).get(0)));
        // The screen is only constructed, and its first defense slots are read straight from its
        // field.
        RoyalTournamentLineupScreen screen = new RoyalTournamentLineupScreen();
        List<?> first = (List<?>) field(screen, "defenseSlots1");
        assertEquals(CharacterType.CHOSEN_ONE, ((UnitData) first.get(0)).getKind());
    }

    @Test
    public void theTournamentsCardOffersItsAttackWhileThePlayerHasAttackPoints() throws Exception {
        RoyalTournamentInfo info = (RoyalTournamentInfo) modes.answer(action(ServerActionType.GET_ROYAL_TOURNAMENT, null)).get(0);
        // A precondition: the attack is only offered while attack points are above zero.
        assertTrue(player.getCurrencyAmount(ResourceType.ROYAL_T_ATTACK_POINTS) > 0);
        RoyalTournamentLobbyScreen screen = new RoyalTournamentLobbyScreen(info);
        show(screen);
        // The card's one button, beside the league: its attack leads to the tournament, not to the shop.
        Button button = null;
        // The walk is pre-order from the card, so button ends up as the last Button met in the
        // card's subtree.
        for (Actor actor : all((Actor) field(screen, "card"), new ArrayList<Actor>())) {
            button = actor instanceof Button ? (Button) actor : button;
        }
        // A ChangeEvent fired on the button reaches its ChangeListeners as a real press would.
        button.fire(new ChangeListener.ChangeEvent());
        update();
        // A new lobby screen instance on top shows the press led to the tournament and not
        // elsewhere.
        assertTrue(manager.getCurrentScreen() instanceof RoyalTournamentLobbyScreen);
        assertNotSame(screen, manager.getCurrentScreen());
    }

    @Test
    public void theTournamentsActLeadsFromItsScreensFightButtonToAFightThatStarts() throws Exception {
        RoyalTournamentInfo info = (RoyalTournamentInfo) modes.answer(action(ServerActionType.GET_ROYAL_TOURNAMENT, null)).get(0);
        // The tournament info is stored under the host's "reserveData" key before any screen of
        // the act is built.
        UiTestHost.set("reserveData", info);
        // The act as the main menu begins it; the tutorial's listener as GameMain.create() joins it.
        UserTutorialAct act = (UserTutorialAct) player.getObjective(TutorialType.ROYAL_TOURNAMENT);
        // The act starts at turn 1 and its count is read after each step.
        act.setTurn(1);
        // The bus is emptied so only the listeners registered here react; the finally block
        // empties it again so they do not leak into other tests.
        EventBus.clearAll();
        TutorialManager.registerListeners();
        try {
            show(new RoyalTournamentLobbyScreen());
            // Its lines (2, 3), each tapped on; the tournament in progress leads to its fight button (4).
            for (int line = 0; line < 2; line++) {
                // Each posted tap carries the player as context, one for each of the act's two
                // text lines.
                EventBus.post(EventFactory.newContextEvent(player, TutorialEvent.GENERIC_TAP_TO_CONTINUE));
            }
            assertEquals(4, act.getCount());
            // At count 4 the tournament lock action is still available; at count 9 it no longer
            // is.
            assertTrue(TutorialManager.hasActAvailable(ActionId.lockRoyalTournament));
            tap("TOURNAMENT_SCREEN_FIGHT");
            update();
            assertTrue(manager.getCurrentScreen() instanceof BattleArenaScreen);
            assertEquals(5, act.getCount());

            // The tap opens the lineup screen, which becomes current after one frame.
            tap("ARENA_TARGETED_OPPONENT");
            update();
            RoyalTournamentTeamsScreen lineup = (RoyalTournamentTeamsScreen) manager.getCurrentScreen();
            // The third rival after the stub player's own ID is the one whose reply feeds the
            // lineup.
            lineup.onKeyEvent(modes.answer(action(ServerActionType.GET_ROYAL_T_OPPONENT, Long.toString(StubPlayer.USER_ID + 3))).get(0));
            assertEquals(6, act.getCount());
            // The wave tabs, on the waves as the client saved them: each press moves the act on (6 to 9),
            // and from 9 the tournament's fight is no longer locked.
            for (String wave : new String[] {"TOURNAMENT_WAVE_2_BUTTON", "TOURNAMENT_WAVE_3_BUTTON", "TOURNAMENT_WAVE_2_BUTTON"}) {
                ((Button) find(wave)).setChecked(true);
            }
            assertEquals(9, act.getCount());
            assertFalse(TutorialManager.hasActAvailable(ActionId.lockRoyalTournament));
            tap("HERO_CHOOSER_FIGHT_BUTTON");
            // The fight button switches screens through the manager, so up to 1000 frames are
            // stepped until the fight screen is current.
            for (int frame = 0; frame < 1000 && !(manager.getCurrentScreen() instanceof RoyalTournamentScreen); frame++) {
                update();
            }
            assertTrue(manager.getCurrentScreen() instanceof RoyalTournamentScreen);
        } finally {
            EventBus.clearAll();
        }
    }

    @Test
    public void anExpeditionWinKeptTakesTheNodeAndAResetStartsANewRun() throws Exception {
        // The run the replies hold, taken from the first reply to the expedition request.
        ExpeditionRunData run = ((GetExpeditionResponse) modes.answer(new GetExpedition1Message()).get(0)).currentExpedition;
        // The client's own copy, as the wire hands it over.
        GruntOutputStream out = new GruntOutputStream();
        run.writeFull(out);
        UiTestHost.set("serverState", new ExpeditionRunData(new ByteSource(out.toByteArray())));
        // The booted heroes are all of the level the expedition's lineup takes.
        Lineup team = new Lineup();
        for (CharacterType type : stub.getHeroTypes()) {
            // Each hero must be at least level 20 to be put into the expedition's lineup.
            assertTrue(player.getHero(type).getLevel() >= 20);
            // Units are keyed by the lineup's current size, so heroes get keys 0, 1, 2 and so on
            // in the stub's order.
            team.units.put(team.units.size, player.getHero(type));
        }
        // Gold before the fight; a kept win must raise it.
        int gold = player.getCurrencyAmount(ResourceType.GOLD);
        // The overview screen is shown first, so continuing from the result has the map to go back
        // to.
        manager.showScreen(new ExpeditionOverviewScreen());
        ExpeditionBattleScreen battle = new ExpeditionBattleScreen(team, 0, EventManager.getScheduledSnapshot());
        manager.showScreen(battle);

        // There is no per-frame step; the simulation runs until the result dialog opens.
        ExpeditionDialog won = runUntil(battle, ExpeditionDialog.class, () -> { });
        assertNotNull(won);
        // Continue keeps the win and goes back to the expedition's map.
        won.onBackPressed();
        assertTrue(manager.getCurrentScreen() instanceof ExpeditionOverviewScreen);
        assertTrue(player.getCurrencyAmount(ResourceType.GOLD) > gold);
        ExpeditionAttackMessage attack = sent(ExpeditionAttackMessage.class);
        // The attack message queued by continuing has acceptBattle set, so answering it takes the
        // node.
        assertTrue(attack.acceptBattle);
        modes.answer(attack);
        // After the kept win is answered, a fresh fetch counts one defeated node.
        assertEquals(1, ((GetExpeditionResponse) modes.answer(new GetExpedition1Message()).get(0)).currentExpedition.nodesDefeated);

        ResetExpedition reset = new ResetExpedition();
        // Both the reset's own reply and a later fetch show a new run with no nodes defeated.
        reset.difficulty = 1;
        assertEquals(0, ((ResetExpeditionResponse) modes.answer(reset).get(0)).currentExpedition.nodesDefeated);
        assertEquals(0, ((GetExpeditionResponse) modes.answer(new GetExpedition1Message()).get(0)).currentExpedition.nodesDefeated);
    }

    @Test
    public void belowItsLevelAModeShowsItsLockedMessageAndTheBootedPlayerHasTheModesOpen() throws Exception {
        // All nine listed modes must be open for the booted player.
        for (Unlockable mode : new Unlockable[] {Unlockable.BATTLE_ARENA, Unlockable.ROYAL_TOURNAMENT, Unlockable.CRYPT,
                Unlockable.EXPEDITION, Unlockable.MOUNTAIN_1, Unlockable.CHALLENGES_1, Unlockable.DUNGEON_ENDLESS,
                Unlockable.GUILDS, Unlockable.GUILD_WAR}) {
            assertTrue(mode.name(), Unlockables.isUnlocked(mode, player));
        }
        // A new player, below every mode's level.
        PlayerData beginner = new PlayerData();
        UiTestHost.set("playerState", beginner);
        MailboxScreen mailbox = new MailboxScreen();
        manager.showScreen(mailbox);
        // Navigation is refused, so the mailbox stays the current screen.
        UINavHelper.navigateTo(ScreenType.EXPEDITION);

        assertSame(mailbox, manager.getCurrentScreen());
        boolean locked = false;
        // The locked message is an ErrorWindow somewhere under the stage's root, found by walking
        // every actor.
        for (Actor actor : all(game.getMainStage().getRoot(), new ArrayList<Actor>())) {
            locked |= actor instanceof ErrorWindow;
        }
        assertTrue(locked);
        assertFalse(Unlockables.isUnlocked(Unlockable.EXPEDITION, beginner));
    }

    @Test
    public void anArenaPromotionClosesOnItsButton() throws Exception {
        // The unclaimed tier is set before the screen is built, so the promotion check below finds
        // one to show.
        player.getArenaState(ArenaPromotionType.BATTLE_ARENA).getData().unclaimedPromotionTier = ArenaTier.SILVER;
        ArenaScreen arena = new ArenaScreen(ArenaPromotionType.BATTLE_ARENA);
        show(arena);
        // As the arena's reply shows the promotion the player holds.
        assertTrue(ArenaScreen.maybeShowPromotion(ArenaPromotionType.BATTLE_ARENA));
        // One render adds and lays out the dialog in the screen's window list.
        arena.render(1 / 30f);
        // The promotion is the most recently added window.
        ArenaPromotionDialog promotion = (ArenaPromotionDialog) arena.getWindows().get(arena.getWindows().size() - 1);

        for (Actor actor : all(promotion, new ArrayList<Actor>())) {
            // The button's label is matched by its text, and its parent is tapped, since the
            // listeners sit on the button and not on the label.
            if (actor instanceof Label && ((Label) actor).getText().toString().equals(AboutLabels.ARENA_PROMOTION_BUTTON.toString())) {
                tap(actor.getParent());
            }
        }
        // Closing moves the dialog to CLOSED, which the assertion checks right after the tap.
        assertEquals(ScreenState.CLOSED, promotion.getState());
    }

    /** Shows the screen as the game does, with frames until it is on top. */
    private void show(BaseScreen screen) {
        // showScreen may run a transition, so the loop below steps up to 1000 frames until this
        // screen is current.
        manager.showScreen(screen);
        for (int frame = 0; frame < 1000 && manager.getCurrentScreen() != screen; frame++) {
            update();
        }
        assertSame(screen, manager.getCurrentScreen());
    }

    /** A frame as the game runs it: the tweens, the screen manager, the stage acted and drawn (laid out). */
    private void update() {
        // Each frame advances 1/30 of a second: tweens first, then screen changes, then the
        // stage's actions and a draw, so layout is current.
        game.getTweenManager().update(1 / 30f);
        manager.update();
        game.getMainStage().act(1 / 30f);
        game.getMainStage().draw();
    }

    /**
     * Looks up the actor by its tutorial name under the stage root, and fails with that name if it
     * is absent.
     */
    private Actor find(String tutorialName) {
        Actor actor = ActorExtensions.findTutorialActor(game.getMainStage().getRoot(), tutorialName);
        assertNotNull(tutorialName, actor);
        return actor;
    }

    /** A tap on the button of that tutorial name, as its listeners get it. */
    private void tap(String tutorialName) {
        tap(find(tutorialName));
    }

    /**
     * Calls onTap directly on each ClickTapListener of the actor, skipping touch down and up;
     * listeners of other kinds get nothing.
     */
    private static void tap(Actor button) {
        InputEvent event = new InputEvent();
        // The listener actor is set so listeners that read it see the button.
        event.setListenerActor(button);
        for (EventListener listener : button.getListeners()) {
            if (listener instanceof ClickTapListener) {
                ((ClickTapListener) listener).onTap(event);
            }
        }
    }

    /**
     * Builds a server action for the given command; a null id leaves extra empty, and otherwise
     * the id goes under ParamKey.ID.
     */
    private static ServerAction action(ServerActionType command, String id) {
        ServerAction action = new ServerAction();
        action.command = command;
        if (id != null) {
            action.extra.put(ParamKey.ID, id);
        }
        return action;
    }

    /**
     * A linear search of the tournament's members by user ID; a missing row throws an
     * AssertionError rather than returning null.
     */
    private static RoyalTournamentRow row(RoyalTournamentInfo info, long userId) {
        for (RoyalTournamentRow row : info.members) {
            if (row.playerRow.info.userID == userId) {
                return row;
            }
        }
        throw new AssertionError("no row " + userId);
    }

    /** Frames of the screen manager and the game's tweens until the screen shows a window of that kind. */
    private <T> T runUntil(BaseScreen screen, Class<T> type, Step step) throws Exception {
        // At most 40000 frames, about 1333 seconds of game time at 1/30 each. After each frame's
        // manager and tween update the step runs, then the screen's windows are checked in order.
        // Returns null if none of that type appears in time.
        for (int frame = 0; frame < 40000; frame++) {
            manager.update();
            game.getTweenManager().update(1 / 30f);
            step.run();
            for (ModalWindow window : screen.getWindows()) {
                if (type.isInstance(window)) {
                    return type.cast(window);
                }
            }
        }
        return null;
    }

    /**
     * Unlike Runnable, lets a step use the reflective helpers, which throw checked exceptions.
     */
    private interface Step {
        void run() throws Exception;
    }

    /**
     * Returns the first message of that type in queue order; if none was sent, throws an
     * AssertionError.
     */
    private <T extends Message> T sent(Class<T> type) {
        for (Message message : sent) {
            if (type.isInstance(message)) {
                return type.cast(message);
            }
        }
        throw new AssertionError("not sent: " + type.getSimpleName());
    }

    /**
     * A pre-order walk that adds the given actor, then every descendant of each Group, into the
     * list passed in.
     */
    private static List<Actor> all(Actor actor, List<Actor> found) {
        found.add(actor);
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) {
                all(child, found);
            }
        }
        return found;
    }

    /**
     * Looks up the declared field up the superclass chain; a name found in no class ends in a
     * NullPointerException once the chain runs past Object.
     */
    private static Object field(Object owner, String name) throws Exception {
        Class<?> type = owner.getClass();
        while (true) {
            try {
                Field f = type.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                type = type.getSuperclass();
            }
        }
    }

    /**
     * Looks only at methods declared on the given class, not inherited ones, so callers name the
     * class that declares the method. Only no-argument methods are supported.
     */
    private static void call(Object owner, Class<?> type, String name) throws Exception {
        Method m = type.getDeclaredMethod(name);
        m.setAccessible(true);
        m.invoke(owner);
    }
}
