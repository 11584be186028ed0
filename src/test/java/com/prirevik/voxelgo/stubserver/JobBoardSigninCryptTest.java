/*
 * Each test works on a player built from StubPlayer's boot and on a NetworkClient that only queues
 * what the game sends. The setup joins a guild through Replies before the first boot, and it saves
 * the host's player and network. A test can feed the queued messages into Replies so the stub
 * records them, then call newGame to boot again and check what the stub kept. Teardown shuts the
 * test client down and restores the saved network, the player and the screen state for the next
 * test.
 */
package com.prirevik.voxelgo.stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.voxelgo.GameException;
import com.prirevik.voxelgo.GameMain;
import com.prirevik.voxelgo.errors.ErrorCode;
import com.prirevik.voxelgo.game.CommandHandler;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.combat.CryptHeroRevive;
import com.prirevik.voxelgo.game.combat.DailySignin;
import com.prirevik.voxelgo.game.combat.DifficultyModeHelper;
import com.prirevik.voxelgo.game.combat.EventManager;
import com.prirevik.voxelgo.game.combat.Formation;
import com.prirevik.voxelgo.game.combat.MercenaryUtils;
import com.prirevik.voxelgo.game.data.crypt.CryptStats;
import com.prirevik.voxelgo.game.data.display.DisplayDataUtil;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.dungeon.PlayerData;
import com.prirevik.voxelgo.game.dungeon.PlayerFlag;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.go_ui.ScreenManager;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.UiTestHost;
import com.prirevik.voxelgo.go_ui.screens.CryptVictoryScreen;
import com.prirevik.voxelgo.go_ui.screens.JobBoardScreen;
import com.prirevik.voxelgo.go_ui.screens.MailboxScreen;
import com.prirevik.voxelgo.go_ui.screens.SignInScreen;
import com.prirevik.voxelgo.localization.TimeUtil;
import com.prirevik.voxelgo.network.NetworkClient;
import com.prirevik.voxelgo.network.messages.ServerAction;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.BattleOutcome;
import com.prirevik.voxelgo.network.messages.BattleType;
import com.prirevik.voxelgo.network.messages.BootData;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.DurationKind;
import com.prirevik.voxelgo.network.messages.HeroesForHire;
import com.prirevik.voxelgo.network.messages.JoinGuildMessage;
import com.prirevik.voxelgo.network.messages.ListRecGuildsResponse;
import com.prirevik.voxelgo.network.messages.ListRecommendedGuilds;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.ServerActionType;
import com.prirevik.voxelgo.game.data.StarLevel;
import com.prirevik.voxelgo.simulation.formation.Formations;

/**
 * The guild's job board, the daily sign-in and the crypt's victory window on the stand-in's booted
 * player (VIP 0), through the game's own commands and screens: two heroes are posted and a third
 * is refused by the VIP limit, and the board the stand-in sends back still holds the two; the
 * sign-in place opens on day one, a claim pays its gold and a second is refused, also after a new
 * boot; the crypt's victory window shows the gold that the fight pays.
 */
public class JobBoardSigninCryptTest {
    private GameMain game;
    private ScreenManager manager;
    private StubPlayer stub;
    private Replies replies;
    private PlayerData player;
    /**
     * This is the client's own pendingMessages queue, held by reference, so every message the game
     * sends shows up here without a flush. Nothing clears it between steps.
     */
    private Queue<Message> sent;
    /**
     * The previous player and network are captured in boot and put back in closeUp, so later tests
     * run on the host's original state.
     */
    private PlayerData previousPlayer;
    private NetworkClient previousNetwork;

    @Before
    @SuppressWarnings("unchecked")
    public void boot() throws Exception {
        game = UiTestHost.startForBattles();
        manager = game.getScreenManager();
        stub = new StubPlayer();
        replies = new Replies(stub);
        // The player joins the arena rivals' open guild.
        JoinGuildMessage join = new JoinGuildMessage();
        // Joins the first guild in the recommended list that Replies returns. The join is answered
        // on the stub before the first newGame call.
        join.guildId = ((ListRecGuildsResponse) replies.answer(new ListRecommendedGuilds()).get(0)).guilds.get(0).guildInfo.basicInfo.guildId;
        replies.answer(join);
        previousPlayer = game.getPlayer();
        player = newGame();
        // What the game sends stays queued in a client whose pending task holds its queue.
        NetworkClient network = new NetworkClient(null, null);
        // The two private fields are reached by name through reflection. A rename in NetworkClient
        // makes setup fail with NoSuchFieldException.
        Field pending = NetworkClient.class.getDeclaredField("pendingTask");
        pending.setAccessible(true);
        ((AtomicReference<Runnable>) pending.get(network)).set(() -> { });
        Field queue = NetworkClient.class.getDeclaredField("pendingMessages");
        queue.setAccessible(true);
        sent = (Queue<Message>) queue.get(network);
        previousNetwork = game.getNetwork();
        game.setNetwork(network);
    }

    @After
    public void closeUp() throws Exception {
        // The test client is shut down before the saved one is restored, so only the restored
        // client stays attached to the game.
        game.getNetwork().shutdown(false, 0);
        game.setNetwork(previousNetwork);
        // Open modals are cleared and a fresh MailboxScreen is shown, so the next test does not
        // start on this test's screen or dialogs.
        manager.clearModals();
        manager.showScreen(new MailboxScreen());
        UiTestHost.set("playerState", previousPlayer);
        // pendingHeroState is reset because the job-board test sets it twice.
        UiTestHost.set("pendingHeroState", null);
    }

    @Test
    public void twoHeroesArePostedAThirdIsRefusedAndTheStandInKeepsTheBoard() throws Exception {
        // The hire state comes from the stub's GET_HEROES_FOR_HIRE reply and is set before the
        // screen is shown.
        UiTestHost.set("pendingHeroState", replies.answer(action(ServerActionType.GET_HEROES_FOR_HIRE)).get(0));
        manager.showScreen(new JobBoardScreen());
        List<CharacterType> heroes = new ArrayList<>();
        stub.getHeroTypes().forEach(heroes::add);
        // At VIP 0, the first two POST_HERO commands return true and the third returns false.
        assertTrue(CommandHandler.handlePlayerCommand(ServerActionType.POST_HERO, heroes.get(0), null, player, null, null, null));
        assertTrue(CommandHandler.handlePlayerCommand(ServerActionType.POST_HERO, heroes.get(1), null, player, null, null, null));
        assertFalse(CommandHandler.handlePlayerCommand(ServerActionType.POST_HERO, heroes.get(2), null, player, null, null, null));
        // Replaying every queued message into Replies makes the stub record the two posts.
        for (Message message : sent) {
            replies.answer(message);
        }

        // A new game: the board the stand-in sends is the guild's, with the two posts.
        player = newGame();
        // After a fresh boot, the stub's board must hold both posts in the order they were made,
        // with the second post at index 1.
        HeroesForHire board = (HeroesForHire) replies.answer(action(ServerActionType.GET_HEROES_FOR_HIRE)).get(0);
        assertEquals(player.getBonusTime(), board.guildID);
        assertEquals(2, board.mercenaries.size());
        assertEquals(heroes.get(1), board.mercenaries.get(1).heroData.type);
        UiTestHost.set("pendingHeroState", board);
        // The VIP limit still refuses a third post when the board comes from the stub rather than
        // from the local posts.
        assertFalse(CommandHandler.handlePlayerCommand(ServerActionType.POST_HERO, heroes.get(2), null, player, null, null, null));
    }

    @Test
    public void mercenaryGoldEarnedInTheSameWeekOfAnEarlierYearIsNotCarriedOver() {
        long now = TimeUtil.serverNow();
        long week = TimeUnit.DAYS.toMillis(7);
        // Picks a time in the same week number as now, one year back: 52 weeks back if that
        // already matches the week number, otherwise 53 weeks back. With earnings dated then, the
        // 500 gold must read as 0 even though the week number matches.
        long yearAgo = TimeUtil.weekOfYear(now - 52 * week) == TimeUtil.weekOfYear(now) ? now - 52 * week : now - 53 * week;
        player.setSettingValue(PlayerFlag.MERCENARY_GOLD, 500);
        player.setCooldownEnd(DurationKind.LAST_MERCENARY_EARN_RESET, yearAgo);
        assertEquals(0, MercenaryUtils.getDailyMercenaryGold(player));
    }

    @Test
    public void theAutoDeployPlacesTheHiredHeroBesideTheTeam() {
        Array<UnitData> team = new Array<>();
        team.add(player.getInventory(CharacterType.CHOSEN_ONE));
        team.add(player.getInventory(CharacterType.MOTHER_NATURE));
        UnitData hired = new UnitData();
        // hired takes the last of the three kinds the player has no inventory for.
        for (CharacterType kind : new CharacterType[] {CharacterType.HOUSE, CharacterType.GRUG, CharacterType.HIGHWAYMAN}) {
            if (player.getInventory(kind) == null) {
                hired.setUnitType(kind);
            }
        }
        // placeHeroes returns a placement map, and the hired unit must be one of its values.
        assertTrue(Formation.placeHeroes(player, Formations.getDefaultFormation(), BattleType.SPAR_ATTACK, team, hired,
                new UnitData(), null, 0).containsValue(hired));
    }

    @Test
    public void theSignInOpensOnDayOneAClaimPaysAndASecondIsRefused() throws Exception {
        manager.showScreen(new SignInScreen());
        assertEquals(0, DailySignin.getCurrentDayIndex(player));
        int gold = player.getCurrencyAmount(ResourceType.GOLD);
        boolean[] claimed = new boolean[2];
        // Both claims are for day 0. The assertions that follow rely on the callbacks having run
        // before claimReward returns.
        ServerRequests.claimSigninReward(0, (success, result) -> claimed[0] = success);
        ServerRequests.claimSigninReward(0, (success, result) -> claimed[1] = success);
        assertTrue(claimed[0]);
        assertFalse(claimed[1]);
        // Only the first claim pays, so gold rises by exactly 1000.
        assertEquals(gold + 1000, player.getCurrencyAmount(ResourceType.GOLD));
        for (Message message : sent) {
            replies.answer(message);
        }

        // A new game: the stand-in paid the day and keeps it claimed.
        player = newGame();
        // After a new boot, the 1000 gold from the stub's reply is kept.
        assertEquals(gold + 1000, player.getCurrencyAmount(ResourceType.GOLD));
        manager.showScreen(new SignInScreen());
        // The day index stays 0, but the stub has recorded the claim, so day 0 is no longer
        // claimable.
        assertEquals(0, DailySignin.getCurrentDayIndex(player));
        assertFalse(DailySignin.isClaimable(player, 0));
    }

    @Test
    public void theCryptVictoryWindowShowsTheGoldTheFightPays() throws Exception {
        // The fallen enemies: units like the booted heroes, which fought them.
        List<UnitData> fallen = new ArrayList<>();
        Array<CombatUnit> party = new Array<>();
        int value = 0;
        // For each booted hero, the same UnitData is added as a fallen enemy, its power-based gold
        // value is added to value, and it is wrapped in a CombatUnit for the window's party.
        for (CharacterType type : stub.getHeroTypes()) {
            fallen.add(player.getHero(type));
            value += CryptStats.getEnemyGoldValue(player.getHero(type).getPower());
            CombatUnit hero = new CombatUnit();
            hero.setUnitData(player.getHero(type), DisplayDataUtil.ScalingType.COMBAT);
            party.add(hero);
        }
        int gold = player.getCurrencyAmount(ResourceType.GOLD);
        CryptHeroRevive.onCryptComplete(player, StarLevel.fromLevel(0), stub.lineup(), 100, EventManager.getScheduledSnapshot(), BattleOutcome.WIN, fallen);
        // paid is measured as the change in the player's gold, not taken from value.
        int paid = player.getCurrencyAmount(ResourceType.GOLD) - gold;
        assertTrue(paid > 0);

        manager.showScreen(new MailboxScreen());
        // The window gets value, while the check looks for paid, so the test passes only if the
        // figure the window shows equals what onCryptComplete actually paid.
        new CryptVictoryScreen(Collections.emptyList(), value, party, 3, null).show();
        List<String> texts = new ArrayList<>();
        // The whole stage tree is walked, so labels in nested groups are found too.
        for (Actor actor : all(game.getMainStage().getRoot(), new ArrayList<>())) {
            if (actor instanceof Label) {
                texts.add(((Label) actor).getText().toString());
            }
        }
        assertTrue(texts.toString(), texts.contains("+" + UiHelper.formatCompactInt(paid)));
    }

    @Test
    public void aChallengeIsResetOnceADayAtVipZero() throws Exception {
        // The 10000 free diamonds mean a lack of funds cannot be why the second reset is refused.
        player.setCurrencyAmount(ResourceType.FREE_DIAMONDS, 10000);
        DifficultyModeHelper.resetModeAttempts(player, BattleMode.CHALLENGES_FOCUS);
        try {
            DifficultyModeHelper.resetModeAttempts(player, BattleMode.CHALLENGES_FOCUS);
            // Reaching this line means the second reset did not throw. AssertionError is not a
            // GameException, so it escapes the catch and fails the test.
            throw new AssertionError("a second reset");
        } catch (GameException e) {
            assertEquals(ErrorCode.NO_MORE_DIFFICULTY_MODE_RESETS, e.getErrorCode());
        }
    }

    /** The game's player as the stand-in boots it now, with the day's sign-in schedule. */
    private PlayerData newGame() throws Exception {
        // Builds the account from a fresh boot, installs it as the host's playerState and loads
        // that boot's sign-in schedule. Callers reassign player with the result.
        BootData boot = stub.boot();
        PlayerData booted = GameHelper.buildAccountState(boot.bootSettings, boot.config, "boot");
        UiTestHost.set("playerState", booted);
        DailySignin.setSigninState(boot.currency.signinRewards);
        return booted;
    }

    /**
     * Builds a ServerAction that carries only a command and no extra parameters.
     */
    private static ServerAction action(ServerActionType command) {
        ServerAction action = new ServerAction();
        action.command = command;
        return action;
    }

    /**
     * Collects the actor and all of its descendants depth-first, parents before children, into
     * found, and returns that same list.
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
}
