package com.prirevik.voxelgo.go_ui.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import android.support.game.GameContext;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.prirevik.voxelgo.GameMain;
import com.prirevik.voxelgo.effects.GameRenderContext;
import com.prirevik.voxelgo.game.combat.EventManager;
import com.prirevik.voxelgo.game.dungeon.UnitState2;
import com.prirevik.voxelgo.go_ui.ScreenManager;
import com.prirevik.voxelgo.go_ui.UiTestHost;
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
 * marked won.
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
        GameMain game = UiTestHost.start();
        UiTestHost.set("renderContext", new GameRenderContext(game.getAssetManager()));
        // What the start does besides: every tween accessor, and the game data (the units' trails).
        java.lang.reflect.Method accessors = GameMain.class.getDeclaredMethod("registerTweenAccessors");
        accessors.setAccessible(true);
        accessors.invoke(null);
        game.loadGameData();
        ScreenManager manager = game.getScreenManager();
        // The level's stamina cost is paid when the battle ends.
        game.getPlayer().setCurrencyAmount(ResourceType.STAMINA, 60);
        manager.showScreen(new MailboxScreen());
        Lineup team = new Lineup();
        team.units.put(0, hero(CharacterType.GRUG));
        team.units.put(1, hero(CharacterType.CHOSEN_ONE));
        team.units.put(2, hero(CharacterType.HIGHWAYMAN));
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
            victory = find(game.getMainStage().getRoot(), VictoryScreen.class);
        }

        assertNotNull(victory);
        assertEquals(2, battle.getGameState().frame);
        assertTrue(battle.getGameState().anyHeroAlive());
        assertFalse(battle.getGameState().anyEnemyAlive());
        assertTrue(GameContext.getStarCount(game.getPlayer(), BattleMode.CAMPAIGN_BASIC, 0, 0) > 0);
    }

    private static UnitState2 hero(CharacterType type) {
        UnitState2 unit = new UnitState2();
        unit.setUnitType(type);
        unit.setMode(ItemRarity.WHITE);
        unit.setCapacity(20);
        unit.setCount(1);
        return unit;
    }

    private static <T> T find(Group group, Class<T> type) {
        for (Actor child : group.getChildren()) {
            if (type.isInstance(child)) {
                return type.cast(child);
            }
            if (child instanceof Group) {
                T found = find((Group) child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
