/*
 * Drives whole campaign flows through the game's real screens, each test stepping
 * ScreenManager.update() one frame at a time in loops with a frame cap until a screen, window or
 * battle state appears. Most tests call start(), which loads the content table from a test
 * resource into StatsRegistry and gives the player stamina; the @After method puts that static
 * table back to an empty one. The helpers do the repeated work: battle() builds a three-hero
 * lineup and shows its battle over a mailbox screen, and victory() steps frames and taps on at
 * each cleared wave. window() finds an open modal window of a given class, and tap() fires
 * listeners found by walking the actor tree with all(). Tests that need tutorial listeners clear
 * EventBus and register them, then clear it again afterwards.
 */
package com.prirevik.voxelgo.go_ui.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;

import org.junit.After;
import org.junit.Test;

import com.prirevik.voxelgo.GameContext;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.prirevik.voxelgo.game.combat.DungeonStep;
import com.prirevik.voxelgo.game.data.StatsRegistry;
import com.prirevik.voxelgo.game.dungeon.PlayerData;
import com.prirevik.voxelgo.game.dungeon.UserTutorialAct;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.dialogs.RewardDialog;
import com.prirevik.voxelgo.go_ui.dialogs.StartRaidWindow;
import com.prirevik.voxelgo.go_ui.widgets.CampaignLevelNode;
import com.prirevik.voxelgo.GameMain;
import com.prirevik.voxelgo.game.combat.EventManager;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.go_ui.ModalWindow;
import com.prirevik.voxelgo.go_ui.ScreenManager;
import com.prirevik.voxelgo.go_ui.UiTestHost;
import com.prirevik.voxelgo.go_ui.dialogs.PostGameTipsDialog;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.Rarity;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.TutorialType;
import com.prirevik.voxelgo.simulation.formation.Lineup;
import com.prirevik.voxelgo.tick.TickController;

/**
 * A campaign level from its screens to its result: the level's info screen opens, then the battle
 * of the chosen lineup loads and runs through the game's simulation, wave after wave (the player
 * taps on to the next wave when one is cleared), and ends in the victory window, with the level
 * marked won; a lost one ends in the defeat window, and back at the level to fight again.
 */
public class CampaignBattleTest {

    @Test
    public void levelInfoOpensWithItsFightButton() throws Exception {
        // The plain host start, without the content table or stamina that start() adds; this test
        // checks only that the screen becomes current and has a skin.
        GameMain game = UiTestHost.start();
        ScreenManager manager = game.getScreenManager();
        CampaignLevelInfoScreen info = new CampaignLevelInfoScreen(BattleMode.CAMPAIGN_BASIC, 0, 0, null);
        manager.showScreen(info);

        assertSame(info, manager.getCurrentScreen());
        assertNotNull(info.getSkin());
    }

    @Test
    public void wonBattleEndsInTheVictoryWindowWithTheLevelWon() throws Exception {
        GameMain game = start();
        ScreenManager manager = game.getScreenManager();
        // Shown first so that the battle replaces another screen, the same way the battle() helper
        // does it.
        manager.showScreen(new MailboxScreen());
        Lineup team = new Lineup();
        team.units.put(0, hero(CharacterType.GRUG, 20));
        team.units.put(1, hero(CharacterType.CHOSEN_ONE, 20));
        team.units.put(2, hero(CharacterType.HIGHWAYMAN, 20));
        CampaignLevelScreen battle = new CampaignLevelScreen(team, BattleMode.CAMPAIGN_BASIC, 0, 0,
                EventManager.getScheduledSnapshot());
        manager.showScreen(battle);

        // With tapOn true, victory() steps frames and moves on at each cleared wave until the
        // victory window opens, or returns null after 20000 frames.
        VictoryScreen victory = victory(manager, battle, true);

        assertNotNull(victory);
        // The game state's frame is the index of the wave being fought, so 2 means the third wave,
        // reached after two taps on.
        assertEquals(2, battle.getGameState().frame);
        assertTrue(battle.getGameState().anyHeroAlive());
        assertFalse(battle.getGameState().anyEnemyAlive());
        // A star count above zero is how the win shows up in the player's record for chapter 0,
        // level 0.
        assertTrue(GameContext.getStarCount(game.getPlayer(), BattleMode.CAMPAIGN_BASIC, 0, 0) > 0);
    }

    @Test
    public void pausedFromTheHudTheBattleGoesOnWhenResumed() throws Exception {
        GameMain game = start();
        ScreenManager manager = game.getScreenManager();
        manager.showScreen(new MailboxScreen());
        Lineup team = new Lineup();
        team.units.put(0, hero(CharacterType.GRUG, 20));
        CampaignLevelScreen battle = new CampaignLevelScreen(team, BattleMode.CAMPAIGN_BASIC, 0, 0,
                EventManager.getScheduledSnapshot());
        manager.showScreen(battle);
        // showScreen does not make the battle current at once; frames run until it is, and the
        // 1000 cap ends the loop even if it never does.
        for (int frame = 0; frame < 1000 && manager.getCurrentScreen() != battle; frame++) {
            manager.update();
        }
        // The pause button opens the confirm panel and pauses; its cancel button resumes.
        battle.getHud().expandControls();
        // The tick count just after pausing; 100 more frames must leave it unchanged.
        int paused = battle.getCurrentBattle().accumulator.getTickCount();
        for (int frame = 0; frame < 100; frame++) {
            manager.update();
        }
        assertEquals(paused, battle.getCurrentBattle().accumulator.getTickCount());
        // Collapsing the controls resumes the battle, so the next 100 frames must move the tick
        // count past the paused value.
        battle.getHud().collapseControls();
        for (int frame = 0; frame < 100; frame++) {
            manager.update();
        }

        assertTrue(battle.getCurrentBattle().accumulator.getTickCount() > paused);
    }

    @Test
    public void lostBattleEndsInTheDefeatWindowThenBackToTheLevelToRetry() throws Exception {
        GameMain game = start();
        ScreenManager manager = game.getScreenManager();
        // Level 5 is fought by one level-1 hero, a lineup meant to lose.
        CampaignLevelInfoScreen info = new CampaignLevelInfoScreen(BattleMode.CAMPAIGN_BASIC, 0, 5, null);
        manager.showScreen(info);
        Lineup team = new Lineup();
        team.units.put(0, hero(CharacterType.HIGHWAYMAN, 1));
        CampaignLevelScreen battle = new CampaignLevelScreen(team, BattleMode.CAMPAIGN_BASIC, 0, 5,
                EventManager.getScheduledSnapshot());
        manager.showScreen(battle);

        PostGameTipsDialog defeat = null;
        // The defeat window is looked up after every frame, for up to 20000 frames.
        for (int frame = 0; frame < 20000 && defeat == null; frame++) {
            manager.update();
            defeat = window(battle, PostGameTipsDialog.class);
        }

        assertNotNull(defeat);
        assertFalse(battle.getGameState().anyHeroAlive());
        assertTrue(battle.getGameState().anyEnemyAlive());
        // A lost battle must not open the victory window as well.
        assertNull(window(battle, VictoryScreen.class));
        // Closing it goes back to the level, whose fight button starts the battle again.
        defeat.closeWithResult(0, false);
        assertSame(info, manager.getCurrentScreen());
        assertEquals(0, GameContext.getStarCount(game.getPlayer(), BattleMode.CAMPAIGN_BASIC, 0, 2));
    }

    @Test
    public void wonLevelOpensTheNextOneOnTheMapToBePlayed() throws Exception {
        GameMain game = start();
        ScreenManager manager = game.getScreenManager();
        PlayerData player = game.getPlayer();
        // Marks levels 0 and 1 as three-star wins, so level 2 is the one fought next.
        won(player, BattleMode.CAMPAIGN_BASIC, 2);
        assertNotNull(victory(manager, battle(game, BattleMode.CAMPAIGN_BASIC, 2), true));

        // Back on the map the level after it is the one to play, open, and its battle starts.
        DungeonStep next = GameContext.getDungeonStep(player, BattleMode.CAMPAIGN_BASIC);
        // The dungeon step's count after winning level 2 is 3, the index of the next level.
        assertEquals(3, next.count);
        assertTrue(GameContext.isLevelAccessible(player, BattleMode.CAMPAIGN_BASIC, 0, 3));
        CampaignLevelScreen nextBattle = battle(game, BattleMode.CAMPAIGN_BASIC, 3);
        // The next battle is only checked once it has become the current screen.
        for (int frame = 0; frame < 1000 && manager.getCurrentScreen() != nextBattle; frame++) {
            manager.update();
        }
        // Enemies are alive because the next level's battle has loaded its first wave.
        assertTrue(nextBattle.getGameState().anyEnemyAlive());
    }

    @Test
    public void winningLevel18OfChapter0BeginsTheAchievementsAct() throws Exception {
        GameMain game = start();
        ScreenManager manager = game.getScreenManager();
        PlayerData player = game.getPlayer();
        UserTutorialAct act = new UserTutorialAct();
        // The achievements act, stored on the player, is the tutorial whose count the win at level
        // 18 must raise.
        act.setType(TutorialType.ACHIEVEMENTS);
        act.setVersion(1);
        player.putEquipmentSlot(act);
        // The tutorial listener, as GameMain.create() joins it.
        EventBus.clearAll();
        TutorialManager.registerListeners();
        try {
            // Levels 0 to 17 are won with three stars, so level 18 is open to be fought.
            won(player, BattleMode.CAMPAIGN_BASIC, 18);
            manager.showScreen(new MailboxScreen());
            Lineup team = new Lineup();
            team.units.put(0, hero(CharacterType.ANTIHERO, 30));
            team.units.put(1, hero(CharacterType.CHOSEN_ONE, 30));
            team.units.put(2, hero(CharacterType.MOTHER_NATURE, 30));
            CampaignLevelScreen battle = new CampaignLevelScreen(team, BattleMode.CAMPAIGN_BASIC, 0, 18,
                    EventManager.getScheduledSnapshot());
            manager.showScreen(battle);
            assertNotNull(victory(manager, battle, true));

            // Its three waves fought (tutorial_constants.tab's ACHIEVEMENTS_FORCE level, 0-18).
            assertEquals(2, battle.getGameState().frame);
            // A count of 1 means the act began exactly once.
            assertEquals(1, act.getCount());
        } finally {
            // Runs even when an assertion fails, so the tutorial listeners do not carry over into
            // later tests.
            EventBus.clearAll();
        }
    }

    @Test
    public void eliteLevelShowsOnTheEliteMapAndIsWon() throws Exception {
        GameMain game = start();
        ScreenManager manager = game.getScreenManager();
        PlayerData player = game.getPlayer();
        // Basic levels 0 to 2 are won, which is what the elite map's open nodes depend on here.
        won(player, BattleMode.CAMPAIGN_BASIC, 3);
        CampaignScreen map = new CampaignScreen(BattleMode.CAMPAIGN_ELITE, 0, -1, null, false);
        manager.showScreen(map);
        // The elite map shows the major nodes only, the first of them open.
        java.util.List<Integer> shown = new java.util.ArrayList<>();
        // The whole stage tree is walked, so nodes count in the order all() visits them, parents
        // before children.
        for (Actor actor : all(game.getMainStage().getRoot(), new java.util.ArrayList<>())) {
            if (actor instanceof CampaignLevelNode && actor.isVisible()) {
                shown.add(((CampaignLevelNode) actor).getLevel());
            }
        }
        // Only levels 2 and 5 are visible, in that order.
        assertEquals(java.util.List.of(2, 5), shown);
        assertTrue(GameContext.isLevelAccessible(player, BattleMode.CAMPAIGN_ELITE, 0, 2));

        // An elite win is recorded under CAMPAIGN_ELITE, checked apart from the basic record.
        assertNotNull(victory(manager, battle(game, BattleMode.CAMPAIGN_ELITE, 2), true));
        assertTrue(GameContext.getStarCount(player, BattleMode.CAMPAIGN_ELITE, 0, 2) > 0);
    }

    @Test
    public void postBattleDetailsShowWhatEachSideDealtAndTook() throws Exception {
        GameMain game = start();
        ScreenManager manager = game.getScreenManager();
        CampaignLevelScreen battle = battle(game, BattleMode.CAMPAIGN_BASIC, 0);
        // The victory window's info button opens the details.
        tap(victory(manager, battle, true), "OpenNextScreenListener");
        // The cast relies on the info button having made the details screen current.
        PostBattleDetailsScreen details = (PostBattleDetailsScreen) manager.getCurrentScreen();

        // The first wave's enemies all fell: each enemy row (the last ones) shows the damage it took.
        java.util.List<Actor> rows = new java.util.ArrayList<>();
        // Only BattleStatRow cells are kept, in the table's cell order.
        for (com.badlogic.gdx.scenes.scene2d.ui.Cell<?> cell : details.contentTable.getCells()) {
            if (cell.getActor() instanceof BattleStatRow) {
                rows.add(cell.getActor());
            }
        }
        // The number of units in the first wave's defending lineup.
        int enemies = battle.defenders.get(0).units.size;
        // Three hero rows come first, then one row per enemy; a wave of 3 enemies, for example,
        // gives 6 rows.
        assertEquals(3 + enemies, rows.size());
        // valueTable is private, so reflection is used to check that each enemy row shows values.
        java.lang.reflect.Field values = BattleStatRow.class.getDeclaredField("valueTable");
        values.setAccessible(true);
        // Rows from index 3 onward are the enemy rows; each must have content in its value table.
        for (Actor row : rows.subList(3, rows.size())) {
            assertTrue(((com.badlogic.gdx.scenes.scene2d.ui.Table) values.get(row)).hasChildren());
        }
    }

    @Test
    public void autoFromTheHudPlaysEveryWaveToTheVictory() throws Exception {
        GameMain game = start();
        ScreenManager manager = game.getScreenManager();
        CampaignLevelScreen battle = battle(game, BattleMode.CAMPAIGN_BASIC, 0);
        for (int frame = 0; frame < 1000 && manager.getCurrentScreen() != battle; frame++) {
            manager.update();
        }
        // The auto toggle is fired directly on the HUD once the battle is the current screen.
        tap(battle.getHud(), "ToggleOptionListener");

        assertTrue(battle.isAutoSkills());
        // tapOn is false, so the battle must move through its waves on auto, with no tap from the
        // test.
        assertNotNull(victory(manager, battle, false));
    }

    @Test
    public void hudTimerFadesOutOnHideAndInOnShow() throws Exception {
        GameMain game = start();
        ScreenManager manager = game.getScreenManager();
        CampaignLevelScreen battle = battle(game, BattleMode.CAMPAIGN_BASIC, 0);
        for (int frame = 0; frame < 1000 && manager.getCurrentScreen() != battle; frame++) {
            manager.update();
        }
        // timerTable is private, so reflection is used to read the timer's alpha.
        java.lang.reflect.Field field = com.prirevik.voxelgo.go_ui.widgets.CombatHud.class.getDeclaredField("timerTable");
        field.setAccessible(true);
        Actor timer = (Actor) field.get(battle.getHud());

        battle.getHud().hideTimer();
        // One second of tween time, enough for the fade to finish so that alpha is exactly 0.
        game.getTweenManager().update(1f);
        assertEquals(0f, timer.getColor().a, 0.001f);
        battle.getHud().showTimer();
        game.getTweenManager().update(1f);
        // After showTimer and another second, the fade back in must have brought alpha to 1.
        assertEquals(1f, timer.getColor().a, 0.001f);
    }

    @Test
    public void hudRewardTextCountsTheStagesAsTheyAre() throws Exception {
        GameMain game = start();
        CampaignLevelScreen battle = battle(game, BattleMode.CAMPAIGN_BASIC, 0);
        // A temporary text location whose one bundle maps the reward key to the format
        // "%1$s/%2$s".
        java.io.File texts = java.nio.file.Files.createTempDirectory("texts").toFile();
        java.io.File folder = new java.io.File(texts, "com/prirevik/voxelgo/util/localization");
        folder.mkdirs();
        java.io.File bundle = new java.io.File(folder, "generic.properties");
        java.nio.file.Files.write(bundle.toPath(), "aboutItem343=%1$s/%2$s\n".getBytes(java.nio.charset.StandardCharsets.ISO_8859_1));
        // TextCache reads texts from the temporary folder until reload() restores the normal ones.
        com.prirevik.common.text.TextCache.setLocation(texts);
        try {
            // Called while the test bundle is loaded, so 2 and 3 are formatted as "2/3".
            battle.getHud().setRewardText(2, 3);
        } finally {
            // Cleanup runs even if setRewardText throws, so later tests get the normal texts back.
            bundle.delete();
            com.prirevik.common.text.TextCache.reload();
        }
        java.lang.reflect.Field field = com.prirevik.voxelgo.go_ui.widgets.CombatHud.class.getDeclaredField("rewardLabel");
        field.setAccessible(true);

        // The label keeps its text after the reload, so it still shows the test format's output.
        assertEquals("2/3", ((com.badlogic.gdx.scenes.scene2d.ui.Label) field.get(battle.getHud())).getText().toString());
    }

    @Test
    public void skillButtonCastsItsHerosSkillOnceFull() throws Exception {
        GameMain game = start();
        ScreenManager manager = game.getScreenManager();
        manager.showScreen(new MailboxScreen());
        Lineup team = new Lineup();
        UnitData grug = hero(CharacterType.GRUG, 3);
        // Its first skill learned.
        grug.setItemCount(Rarity.RARITY_WHITE, 3);
        team.units.put(0, grug);
        CampaignLevelScreen battle = new CampaignLevelScreen(team, BattleMode.CAMPAIGN_BASIC, 0, 2,
                EventManager.getScheduledSnapshot());
        manager.showScreen(battle);

        // Once its energy is full, the player taps the hero's skill button until the foe is in reach.
        boolean casting = false;
        // The loop stops at the first frame where the skill is casting, or after 3000 frames.
        for (int frame = 0; frame < 3000 && !casting; frame++) {
            manager.update();
            // Taps only while the battle is on screen and has a live enemy, so a cast can start.
            if (manager.getCurrentScreen() == battle && battle.getGameState().anyEnemyAlive()) {
                CombatUnit unit = battle.getGameState().heroes.first();
                // Energy is refilled to 100 before every tap, so each failed tap is down to the
                // foe being out of reach, not to energy.
                unit.setEnergy2(100);
                tap(battle.getHud(), "SkillClickListener");
                casting = unit.findPassiveSkill().isCasting();
            }
        }
        assertTrue(casting);
    }

    @Test
    public void raidOfAThreeStarLevelShowsItsRewards() throws Exception {
        GameMain game = start();
        ScreenManager manager = game.getScreenManager();
        PlayerData player = game.getPlayer();
        // Levels 0 to 2 won with three stars, so level 2 can be raided.
        won(player, BattleMode.CAMPAIGN_BASIC, 3);
        // Two raid tickets, enough for the two raids in the next test.
        player.setCurrencyAmount(ResourceType.RAID_TICKETS, 2);
        CampaignLevelInfoScreen info = new CampaignLevelInfoScreen(BattleMode.CAMPAIGN_BASIC, 0, 2, null);
        manager.showScreen(info);
        // Gold before the raid, so the reward can be seen as an increase.
        int gold = player.getCurrencyAmount(ResourceType.GOLD);

        // The raid-once button's start, for the level on the screen.
        StartRaidWindow.startRaids(1, new CampaignRewardSourceImpl(info));

        // The reward window opens on the info screen, not on a battle screen.
        RewardDialog rewards = window(info, RewardDialog.class);
        assertNotNull(rewards);
        assertTrue(player.getCurrencyAmount(ResourceType.GOLD) > gold);
        // Closed so that the dialog is not left open on the screen.
        rewards.close();
    }

    @Test
    public void raidsWithNoEventRunningGrantNoBonusTicketsOrTorches() throws Exception {
        GameMain game = start();
        PlayerData player = game.getPlayer();
        won(player, BattleMode.CAMPAIGN_BASIC, 3);
        player.setCurrencyAmount(ResourceType.RAID_TICKETS, 2);
        // Torches before the raids, which must stay the same.
        int torches = player.getCurrencyAmount(ResourceType.TORCHES);
        CampaignLevelInfoScreen info = new CampaignLevelInfoScreen(BattleMode.CAMPAIGN_BASIC, 0, 2, null);
        game.getScreenManager().showScreen(info);

        // Two raids use both of the player's tickets.
        StartRaidWindow.startRaids(2, new CampaignRewardSourceImpl(info));

        // A balance of 0 means both tickets were spent and no bonus ticket was added back.
        assertEquals(0, player.getCurrencyAmount(ResourceType.RAID_TICKETS));
        assertEquals(torches, player.getCurrencyAmount(ResourceType.TORCHES));
    }

    /** Taps the control under the actor that the listener of that name serves. */
    public static void tap(Actor root, String listenerName) {
        // Every listener in the subtree whose class has that simple name gets onTap(null), in
        // depth-first order, so two matches both fire; with no match nothing happens.
        for (Actor actor : all(root, new java.util.ArrayList<>())) {
            for (EventListener listener : actor.getListeners()) {
                if (listener.getClass().getSimpleName().equals(listenerName)) {
                    ((ClickTapListener) listener).onTap(null);
                }
            }
        }
    }

    /**
     * Pre-order depth-first walk: each actor is added before its children, and the same out list
     * is filled and returned.
     */
    public static java.util.List<Actor> all(Actor actor, java.util.List<Actor> out) {
        out.add(actor);
        if (actor instanceof com.badlogic.gdx.scenes.scene2d.Group) {
            for (Actor child : ((com.badlogic.gdx.scenes.scene2d.Group) actor).getChildren()) {
                all(child, out);
            }
        }
        return out;
    }

    /** The first levels of chapter 0 won with three stars. */
    private static void won(PlayerData player, BattleMode mode, int levels) {
        for (int level = 0; level < levels; level++) {
            // Rank 3 on each level's record is a three-star win; with levels = 3, for example,
            // levels 0, 1 and 2 are marked.
            player.getUpgradeLevel(mode, 0, level).setRank(3);
        }
    }

    /** The battle of a chapter 0 level, three heroes against it, on screen. */
    private static CampaignLevelScreen battle(GameMain game, BattleMode mode, int level) {
        // Shown first, so that the battle replaces this screen in the same order the tests above
        // use.
        game.getScreenManager().showScreen(new MailboxScreen());
        Lineup team = new Lineup();
        team.units.put(0, hero(CharacterType.GRUG, 20));
        team.units.put(1, hero(CharacterType.CHOSEN_ONE, 20));
        team.units.put(2, hero(CharacterType.HIGHWAYMAN, 20));
        CampaignLevelScreen battle = new CampaignLevelScreen(team, mode, 0, level, EventManager.getScheduledSnapshot());
        game.getScreenManager().showScreen(battle);
        return battle;
    }

    /** Runs the battle to its victory window; with tapOn the player taps on to each next wave. */
    private static VictoryScreen victory(ScreenManager manager, CampaignLevelScreen battle, boolean tapOn) {
        VictoryScreen victory = null;
        // -1 lets the first wave, at frame 0, be tapped; after that it holds the frame last
        // tapped, so each wave is tapped on once.
        int tapped = -1;
        for (int frame = 0; frame < 20000 && victory == null; frame++) {
            manager.update();
            if (tapOn && manager.getCurrentScreen() == battle) {
                TickController wave = battle.getCurrentBattle();
                // A cleared wave with another to come: the player taps the arrow, once it shows.
                if (wave.message.combatEndTick > 0 && battle.hasNextRound() && tapped < battle.getGameState().frame
                        && !battle.getGameState().anyEnemyAlive()) {
                    tapped = battle.getGameState().frame;
                    // Moves the battle on to its next wave.
                    battle.startVictory();
                }
            }
            // Looked up after every frame; stays null if the window does not open within 20000
            // frames.
            victory = window(battle, VictoryScreen.class);
        }
        return victory;
    }

    /** The content table goes back to none, as other tests start from. */
    @After
    public void noContent() {
        // StatsRegistry is static, so after each test the content table is reset to a header-only
        // table with the KEY column.
        HashMap<String, String> none = new HashMap<>();
        none.put("content.0.tab", "KEY\n");
        StatsRegistry.loadAll(0, none, new HashMap<String, Long>());
    }

    /** The test host, with what the start does besides: every tween accessor, the game data. */
    private static GameMain start() throws Exception {
        // The host set up for battles, before the content table is loaded.
        GameMain game = UiTestHost.startForBattles();
        // The shard's content table, as the server sends it after the boot (its chapters).
        HashMap<String, String> content = new HashMap<>();
        // The content table comes from the test resources and is read in full as UTF-8.
        try (java.io.InputStream in = CampaignBattleTest.class.getResourceAsStream("/stats/content.0.tab")) {
            content.put("content.0.tab", new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8));
        }
        // The table is loaded into StatsRegistry under the name content.0.tab, the name the @After
        // reset also uses.
        StatsRegistry.loadAll(0, content, new HashMap<String, Long>());
        // The level's stamina cost is paid when the battle ends.
        game.getPlayer().setCurrencyAmount(ResourceType.STAMINA, 60);
        return game;
    }

    private static UnitData hero(CharacterType type, int level) {
        // Each hero is white rarity with an XP of 1; only its type and level differ.
        UnitData unit = new UnitData();
        unit.setUnitType(type);
        unit.setRarity(ItemRarity.WHITE);
        unit.setLevel(level);
        unit.setXp(1);
        return unit;
    }

    /** The window of that kind that the screen shows. */
    private static <T> T window(BaseScreen screen, Class<T> type) {
        // The first window of that class in the screen's window list, or null if there is none.
        for (ModalWindow window : screen.getWindows()) {
            if (type.isInstance(window)) {
                return type.cast(window);
            }
        }
        return null;
    }
}
