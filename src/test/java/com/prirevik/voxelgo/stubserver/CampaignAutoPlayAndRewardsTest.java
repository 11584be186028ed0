/*
 * Drives the game's screens through UiTestHost to check what fights pay out. Before each test,
 * content stats for id 0 are loaded and a StubPlayer boot is built into the account set as
 * "playerState". A test shows screens through the ScreenManager and uses run to step tweens and
 * screens frame by frame until a condition holds. The helpers tap a listener by its class name,
 * read protected members of a screen by reflection, and find actors or windows in a tree. After
 * each test, auto-retry is switched off, modals are closed, a screen is shown and content 0 is
 * reloaded with an empty table.
 */
package com.prirevik.voxelgo.stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.GameMain;
import com.prirevik.voxelgo.game.combat.EventManager;
import com.prirevik.voxelgo.game.data.StarLevel;
import com.prirevik.voxelgo.game.data.StatsRegistry;
import com.prirevik.voxelgo.game.dungeon.PlayerData;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.game.dungeon.UserTutorialAct;
import com.prirevik.voxelgo.game.specialevent.EventView;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.ModalWindow;
import com.prirevik.voxelgo.go_ui.ScreenManager;
import com.prirevik.voxelgo.go_ui.UiTestHost;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.go_ui.screens.CampaignLevelInfoScreen;
import com.prirevik.voxelgo.go_ui.screens.CampaignLevelScreen;
import com.prirevik.voxelgo.go_ui.screens.CampaignScreen;
import com.prirevik.voxelgo.go_ui.screens.DifficultyModeCombatScreen;
import com.prirevik.voxelgo.go_ui.screens.MailboxScreen;
import com.prirevik.voxelgo.go_ui.screens.VictoryScreen;
import com.prirevik.voxelgo.go_ui.widgets.RewardIcon;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.BootData;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.TutorialType;
import com.prirevik.voxelgo.simulation.formation.Lineup;

/**
 * The booted player's campaign and modes paying out: auto-play of a three-star level fights it
 * again after each victory until its stop button; a campaign win pays the gold its battle counted;
 * challenge and mountain wins pay hero XP and their drops.
 */
public class CampaignAutoPlayAndRewardsTest {
    private GameMain game;
    private ScreenManager manager;
    private PlayerData player;

    @Before
    public void boot() throws Exception {
        game = UiTestHost.startForBattles();
        manager = game.getScreenManager();
        // Content stats load before the account is built from the boot data.
        StatsRegistry.loadAll(0, HeroReplies.contentStats(0).statData, new HashMap<String, Long>());
        BootData boot = new StubPlayer().boot();
        player = GameHelper.buildAccountState(boot.bootSettings, boot.config, "boot");
        // Screens and server requests in these tests read this account through the host's
        // "playerState".
        UiTestHost.set("playerState", player);
        // Past the story's act: while it runs, a campaign victory's window waits on its dialogue.
        ((UserTutorialAct) player.getObjective(TutorialType.STORY)).setTurn(Integer.MAX_VALUE);
    }

    @After
    public void noContent() {
        game.autoRetry = false;
        manager.clearModals();
        manager.showScreen(new MailboxScreen());
        HashMap<String, String> none = new HashMap<>();
        // A table holding only its KEY header line, so content 0 has no rows after each test.
        none.put("content.0.tab", "KEY\n");
        StatsRegistry.loadAll(0, none, new HashMap<String, Long>());
    }

    @Test
    public void autoPlayFightsTheLevelAgainAfterEachVictoryUntilItsStopButton() {
        // The player left its last campaign fight on auto, which the next one starts with.
        player.setChestOpened(com.prirevik.voxelgo.network.messages.BattleType.CAMPAIGN, true);
        manager.showScreen(new CampaignScreen(BattleMode.CAMPAIGN_BASIC, 0, -1, null, false));
        CampaignLevelInfoScreen info = new CampaignLevelInfoScreen(BattleMode.CAMPAIGN_BASIC, 0, 0, null);
        manager.showScreen(info);
        // The screen change takes frames, so the tap waits until the info screen is current.
        run(() -> manager.getCurrentScreen() == info);
        tap(game.getMainStage().getRoot(), "ConfirmAutoplayListener");

        // Each fight starts by itself and its victory goes on by itself to the next one.
        VictoryScreen victory = null;
        BaseScreen last = info;
        // Two fights: the second shows that the first victory went on to a new battle without a
        // tap.
        for (int fight = 0; fight < 2; fight++) {
            BaseScreen previous = last;
            // A new CampaignLevelScreen must differ from the one before, so the same screen cannot
            // count as the next fight.
            run(() -> manager.getCurrentScreen() instanceof CampaignLevelScreen && manager.getCurrentScreen() != previous);
            CampaignLevelScreen battle = (CampaignLevelScreen) manager.getCurrentScreen();
            run(() -> window(battle, VictoryScreen.class) != null);
            victory = window(battle, VictoryScreen.class);
            last = battle;
        }
        // The stop listener is looked for only under the last victory window.
        tap(victory, "AutoplayDisableListener");

        assertFalse(game.autoRetry);
        // Runs all 30000 frames, which gives the screen time to go back to the campaign.
        run(() -> false);
        assertTrue(manager.getCurrentScreen() instanceof CampaignScreen);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aCampaignWinPaysTheGoldItsBattleCounted() {
        Lineup team = new Lineup();
        for (UnitData hero : player.getInventories()) {
            // The current size is the key, so the heroes are keyed 0, 1, 2 and so on in inventory
            // order.
            team.units.put(team.units.size, hero);
        }
        EventView events = EventManager.getScheduledSnapshot();
        manager.showScreen(new MailboxScreen());
        CampaignLevelScreen battle = new CampaignLevelScreen(team, BattleMode.CAMPAIGN_BASIC, 0, 2, events);
        manager.showScreen(battle);
        // The counter: what cleanupUnit adds for each enemy as it falls.
        int counted = 0;
        // The defenders are one Lineup per stage; the gold of each enemy is summed with the same
        // events snapshot the battle was given.
        for (Lineup stage : (com.badlogic.gdx.utils.Array<Lineup>) call(battle, "defenders")) {
            for (UnitData enemy : stage.units.values()) {
                counted += com.prirevik.voxelgo.GameHolder.getUnitGold(BattleMode.CAMPAIGN_BASIC, enemy, events);
            }
        }
        int gold = player.getCurrencyAmount(ResourceType.GOLD);
        // A fallen enemy's event comes again once its view has faded out: its coins burst once.
        run(() -> manager.getCurrentScreen() == battle);
        com.prirevik.voxelgo.game.dungeon.CombatUnit enemy = battle.getGameState().enemies.first();
        // The effect tweens are counted before the two posts, so the assertion sees exactly what
        // they added.
        aurelienribon.tweenengine.TweenManager coins = ((com.prirevik.voxelgo.effects.BattleRenderer) call(battle, "presenter")).getEffectTweens();
        int bursts = coins.size();
        com.prirevik.voxelgo.game.events.EventBus.post(com.prirevik.voxelgo.game.events.EventFactory.newEntityOnlyEvent(enemy));
        com.prirevik.voxelgo.game.events.EventBus.post(com.prirevik.voxelgo.game.events.EventFactory.newEntityOnlyEvent(enemy));
        assertEquals(bursts + 1, coins.size());

        win(battle);

        // More than 100, so the sum below cannot pass on a near-empty count.
        assertTrue(counted > 100);
        assertEquals(gold + counted, player.getCurrencyAmount(ResourceType.GOLD));
    }

    @Test
    public void challengeAndMountainWinsPayHeroXpAndDropsAtEachDifficulty() {
        // The fury at its first and fourth difficulty, the caves at its first two (with the heroes
        // evolved to five stars: at their booted stars the caves' last stage may beat them).
        for (UnitData hero : player.getInventories()) {
            hero.setStars(5);
        }
        // Pairs of mode and difficulty, fought in this order on the same account.
        Object[][] fights = {{BattleMode.CHALLENGES_FURY, StarLevel.ONE}, {BattleMode.CHALLENGES_FURY, StarLevel.FOUR},
                {BattleMode.MOUNTAIN_CAVES, StarLevel.ONE}, {BattleMode.MOUNTAIN_CAVES, StarLevel.TWO}};
        for (Object[] fight : fights) {
            BattleMode mode = (BattleMode) fight[0];
            StarLevel difficulty = (StarLevel) fight[1];
            int gold = player.getCurrencyAmount(ResourceType.GOLD);
            int xp = 0;
            for (UnitData hero : player.getInventories()) {
                // Level and XP combine into one number that rises on a level-up or on XP gain,
                // while XP stays below 100000; level 3 with 250 XP gives 300250.
                xp += hero.getLevel() * 100000 + hero.getXp();
            }
            int items = 0;
            for (ItemType item : ItemType.values()) {
                // The total across all item types must grow by exactly one drop per fight.
                items += player.getCountOfTier(item);
            }
            Lineup team = new Lineup();
            for (UnitData hero : player.getInventories()) {
                team.units.put(team.units.size, hero);
            }
            manager.showScreen(new MailboxScreen());
            DifficultyModeCombatScreen battle = new DifficultyModeCombatScreen(team, mode, difficulty, EventManager.getScheduledSnapshot());
            manager.showScreen(battle);

            ModalWindow victory = win(battle);

            // The window shows the gold and the item; the heroes got their XP, the inventory the drops.
            assertEquals(2, all(victory, RewardIcon.class).size());
            int after = 0;
            for (UnitData hero : player.getInventories()) {
                after += hero.getLevel() * 100000 + hero.getXp();
            }
            assertTrue(mode + " " + difficulty, after > xp);
            // Each of these fights must pay exactly 1000 gold.
            assertEquals(gold + 1000, player.getCurrencyAmount(ResourceType.GOLD));
            int itemsAfter = 0;
            for (ItemType item : ItemType.values()) {
                itemsAfter += player.getCountOfTier(item);
            }
            assertEquals(items + 1, itemsAfter);
        }
    }

    @Test
    public void anExpeditionChestAndAnEliteLevelsResetReadTheirTables() throws Exception {
        // The chest after the third win pays its gold and expedition tokens.
        com.prirevik.voxelgo.network.messages.ExpeditionRunData run = new com.prirevik.voxelgo.network.messages.ExpeditionRunData();
        run.nodesDefeated = 3;
        run.difficulty = 1;
        // The expedition claim reads this run through the host's "serverState".
        UiTestHost.set("serverState", run);
        int gold = player.getCurrencyAmount(ResourceType.GOLD);
        int tokens = player.getCurrencyAmount(ResourceType.EXPEDITION_TOKENS);
        List<Object> claimed = new ArrayList<>();
        // The callback records its ok flag; the list must equal [true], so it ran once with
        // success before the call returned.
        com.prirevik.voxelgo.game.ServerRequests.claimExpeditionChest(EventManager.getScheduledSnapshot(), (ok, rewards) -> claimed.add(ok));
        assertEquals(List.of(true), claimed);
        assertEquals(gold + 500, player.getCurrencyAmount(ResourceType.GOLD));
        assertEquals(tokens + 50, player.getCurrencyAmount(ResourceType.EXPEDITION_TOKENS));

        // The first reset of an elite level's attempts costs diamonds.
        int diamonds = player.getCurrencyAmount(ResourceType.DIAMONDS);
        com.prirevik.voxelgo.game.ServerRequests.resetEliteLevel(0, 2, null);
        assertEquals(diamonds - 50, player.getCurrencyAmount(ResourceType.DIAMONDS));
        // Cleared so no later test sees this expedition run.
        UiTestHost.set("serverState", null);
    }

    /** Runs the battle, tapping on to each next stage, to its victory window. */
    private ModalWindow win(com.prirevik.voxelgo.go_ui.screens.AttackScreen battle) {
        // A one-element array lets the lambda record the frame of its last startVictory call, so
        // it fires at most once per game frame; -1 lets frame 0 qualify.
        int[] tapped = {-1};
        run(() -> {
            // Moves on to the next stage only while this battle is showing, every enemy is down, a
            // hero stands and hasNextRound is true.
            if (manager.getCurrentScreen() == battle && battle.getGameState().frame > tapped[0]
                    && !battle.getGameState().anyEnemyAlive() && battle.getGameState().anyHeroAlive() && (Boolean) call(battle, "hasNextRound")) {
                tapped[0] = battle.getGameState().frame;
                call(battle, "startVictory");
            }
            return !battle.getWindows().isEmpty();
        });
        // The window must follow a cleared stage, not a lost battle.
        assertFalse(battle.getGameState().anyEnemyAlive());
        return battle.getWindows().get(0);
    }

    /** Frames of the game (its tweens and screens) until done, or 30000 of them. */
    private void run(BooleanSupplier done) {
        // Stops at 30000 frames without failing; the callers' assertions report a condition that
        // never held. Each step is capped at 0.1 seconds, so one long frame cannot skip tweens.
        for (int frame = 0; frame < 30000 && !done.getAsBoolean(); frame++) {
            game.getTweenManager().update(Math.min(Gdx.graphics.getDeltaTime(), 0.1f));
            manager.update();
        }
    }

    /** A protected member of the battle screens: a method without arguments, else a field. */
    private static Object call(Object screen, String name) {
        // getDeclared calls only see members declared on that very class, so the search climbs the
        // superclasses.
        for (Class<?> type = screen.getClass(); type != null; type = type.getSuperclass()) {
            try {
                java.lang.reflect.Method method = type.getDeclaredMethod(name);
                method.setAccessible(true);
                return method.invoke(screen);
            } catch (NoSuchMethodException e) {
                try {
                    java.lang.reflect.Field field = type.getDeclaredField(name);
                    field.setAccessible(true);
                    return field.get(screen);
                } catch (NoSuchFieldException next) {
                    // on to the superclass
                } catch (IllegalAccessException next) {
                    throw new AssertionError(next);
                }
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        // No method or field of this name in any class of the screen's hierarchy.
        throw new AssertionError(name);
    }

    private static void tap(Actor root, String listenerName) {
        // Searches the tree depth-first from the root and taps only the first matching listener,
        // with a null event; if none matches, the test fails with that name.
        for (Actor actor : all(root, Actor.class)) {
            for (EventListener listener : actor.getListeners()) {
                if (listener.getClass().getSimpleName().equals(listenerName)) {
                    ((ClickTapListener) listener).onTap(null);
                    return;
                }
            }
        }
        throw new AssertionError(listenerName);
    }

    /**
     * Recursive: the actor itself comes first, then each child's subtree in child order.
     */
    private static <T> List<T> all(Actor actor, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(actor)) {
            out.add(type.cast(actor));
        }
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) {
                out.addAll(all(child, type));
            }
        }
        return out;
    }

    /**
     * Returns the first of the screen's windows of that type, or null, so run can poll it as a
     * condition.
     */
    private static <T> T window(BaseScreen screen, Class<T> type) {
        for (ModalWindow window : screen.getWindows()) {
            if (type.isInstance(window)) {
                return type.cast(window);
            }
        }
        return null;
    }
}
