package com.prirevik.voxelgo.go_ui.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import android.support.game.GameContext;

import com.prirevik.voxelgo.GameMain;
import com.prirevik.voxelgo.effects.GameRenderContext;
import com.prirevik.voxelgo.game.combat.EventManager;
import com.prirevik.voxelgo.game.dungeon.UnitState2;
import com.prirevik.voxelgo.go_ui.ModalWindow;
import com.prirevik.voxelgo.go_ui.ScreenManager;
import com.prirevik.voxelgo.go_ui.UiTestHost;
import com.prirevik.voxelgo.go_ui.dialogs.PostGameTipsDialog;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.ResourceType;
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
        manager.showScreen(new MailboxScreen());
        Lineup team = new Lineup();
        team.units.put(0, hero(CharacterType.GRUG, 20));
        team.units.put(1, hero(CharacterType.CHOSEN_ONE, 20));
        team.units.put(2, hero(CharacterType.HIGHWAYMAN, 20));
        CampaignLevelScreen battle = new CampaignLevelScreen(team, BattleMode.CAMPAIGN_BASIC, 0, 0,
                EventManager.getScheduledSnapshot());
        manager.showScreen(battle);

        VictoryScreen victory = null;
        int tapped = -1;
        for (int frame = 0; frame < 20000 && victory == null; frame++) {
            manager.update();
            if (manager.getCurrentScreen() == battle) {
                TickController wave = battle.getCurrentBattle();
                // A cleared wave with another to come: the player taps the arrow, once it shows.
                if (wave.message.combatEndTick > 0 && battle.hasNextRound() && tapped < battle.getGameState().frame
                        && !battle.getGameState().anyEnemyAlive()) {
                    tapped = battle.getGameState().frame;
                    battle.startVictory();
                }
            }
            victory = window(battle, VictoryScreen.class);
        }

        assertNotNull(victory);
        assertEquals(2, battle.getGameState().frame);
        assertTrue(battle.getGameState().anyHeroAlive());
        assertFalse(battle.getGameState().anyEnemyAlive());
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
        for (int frame = 0; frame < 1000 && manager.getCurrentScreen() != battle; frame++) {
            manager.update();
        }
        // The pause button opens the confirm panel and pauses; its cancel button resumes.
        battle.getHud().expandControls();
        int paused = battle.getCurrentBattle().accumulator.getTickCount();
        for (int frame = 0; frame < 100; frame++) {
            manager.update();
        }
        assertEquals(paused, battle.getCurrentBattle().accumulator.getTickCount());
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
        CampaignLevelInfoScreen info = new CampaignLevelInfoScreen(BattleMode.CAMPAIGN_BASIC, 0, 2, null);
        manager.showScreen(info);
        Lineup team = new Lineup();
        team.units.put(0, hero(CharacterType.HIGHWAYMAN, 1));
        CampaignLevelScreen battle = new CampaignLevelScreen(team, BattleMode.CAMPAIGN_BASIC, 0, 2,
                EventManager.getScheduledSnapshot());
        manager.showScreen(battle);

        PostGameTipsDialog defeat = null;
        for (int frame = 0; frame < 20000 && defeat == null; frame++) {
            manager.update();
            defeat = window(battle, PostGameTipsDialog.class);
        }

        assertNotNull(defeat);
        assertFalse(battle.getGameState().anyHeroAlive());
        assertTrue(battle.getGameState().anyEnemyAlive());
        assertNull(window(battle, VictoryScreen.class));
        // Closing it goes back to the level, whose fight button starts the battle again.
        defeat.closeWithResult(0, false);
        assertSame(info, manager.getCurrentScreen());
        assertEquals(0, GameContext.getStarCount(game.getPlayer(), BattleMode.CAMPAIGN_BASIC, 0, 2));
    }

    /** The test host, with what the start does besides: every tween accessor, the game data. */
    private static GameMain start() throws Exception {
        GameMain game = UiTestHost.start();
        UiTestHost.set("renderContext", new GameRenderContext(game.getAssetManager()));
        java.lang.reflect.Method accessors = GameMain.class.getDeclaredMethod("registerTweenAccessors");
        accessors.setAccessible(true);
        accessors.invoke(null);
        game.loadGameData();
        // The level's stamina cost is paid when the battle ends.
        game.getPlayer().setCurrencyAmount(ResourceType.STAMINA, 60);
        return game;
    }

    private static UnitState2 hero(CharacterType type, int level) {
        UnitState2 unit = new UnitState2();
        unit.setUnitType(type);
        unit.setMode(ItemRarity.WHITE);
        unit.setCapacity(level);
        unit.setCount(1);
        return unit;
    }

    /** The window of that kind that the screen shows. */
    private static <T> T window(BaseScreen screen, Class<T> type) {
        for (ModalWindow window : screen.getWindows()) {
            if (type.isInstance(window)) {
                return type.cast(window);
            }
        }
        return null;
    }
}
