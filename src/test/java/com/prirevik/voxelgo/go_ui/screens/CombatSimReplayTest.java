package com.prirevik.voxelgo.go_ui.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.util.Random;

import org.junit.Test;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.GameMain;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.go_ui.ScreenManager;
import com.prirevik.voxelgo.go_ui.UiTestHost;
import com.prirevik.voxelgo.network.messages.ItemRarity;

/**
 * The combat simulator's recording of a battle: the battle it starts is saved as the last battle
 * (lineups and random seed), and "Load Last Battle" puts it back on the panels, so that started
 * again it plays back through the game's simulation to the same end, on the same tick. The
 * positioning screen's battle places its units by the strategy picked there.
 */
public class CombatSimReplayTest {

    @Test
    public void theLastBattleLoadedPlaysBackTheSame() throws Exception {
        GameMain game = UiTestHost.startForBattles();
        ScreenManager manager = game.getScreenManager();
        manager.showScreen(new MailboxScreen());
        CombatSimConfigScreen config = new CombatSimConfigScreen();
        manager.showScreen(config);
        Random random = new Random(7);
        CombatSimConfigScreen.randomizeTeam(random, config.teamPanels.get(0), ItemRarity.GREEN, 2, 16);
        CombatSimConfigScreen.randomizeTeam(random, config.teamPanels.get(1), ItemRarity.GREEN, 2, 16);
        config.seed = 1234L;

        config.startBattle();
        BattleRecordingScreen recorded = (BattleRecordingScreen) config.combatSimulator;
        int recordedEnd = fight(manager, recorded);

        // Back on the set-up screen, cleared, and a seed that would give another battle.
        manager.showScreen(config);
        for (int i = 0; i < config.teamPanels.size; i++) {
            config.teamPanels.get(i).clearAll();
        }
        config.seed = 99L;
        config.loadBattle("LAST_BATTLE");
        config.startBattle();
        BattleRecordingScreen replayed = (BattleRecordingScreen) config.combatSimulator;
        assertNotSame(recorded, replayed);
        assertEquals(1234L, config.seed);

        assertEquals(recordedEnd, fight(manager, replayed));
        assertEquals(recorded.attackersWon(), replayed.attackersWon());
        assertEquals(recorded.getGameState().anyHeroAlive(), replayed.getGameState().anyHeroAlive());
    }

    /** A panel's heroes go into the battle with the stars and level they were given. */
    @Test
    public void panelHeroesKeepTheirStarsAndLevel() throws Exception {
        GameMain game = UiTestHost.startForBattles();
        CombatSimConfigScreen config = new CombatSimConfigScreen();
        game.getScreenManager().showScreen(config);
        CombatSimConfigScreen.randomizeTeam(new Random(7), config.teamPanels.get(0), ItemRarity.GREEN, 2, 16);

        for (UnitData unit : config.teamPanels.get(0).buildSquad().units.values()) {
            assertEquals(16, unit.getLevel());
            assertEquals(2, unit.getStars());
        }
    }

    /** The positioning screen's picked strategy places both sides where it puts them. */
    @Test
    public void thePickedPositioningStrategyPlacesTheUnits() throws Exception {
        GameMain game = UiTestHost.startForBattles();
        ScreenManager manager = game.getScreenManager();
        manager.showScreen(new MailboxScreen());
        PositioningDebugScreen config = new PositioningDebugScreen();
        manager.showScreen(config);
        Random random = new Random(7);
        CombatSimConfigScreen.randomizeTeam(random, config.teamPanels.get(0), ItemRarity.GREEN, 2, 16);
        CombatSimConfigScreen.randomizeTeam(random, config.teamPanels.get(1), ItemRarity.GREEN, 2, 16);
        config.currentStrategy = config.strategies.get(2);
        config.startBattle();
        BattleRecordingScreen battle = (BattleRecordingScreen) config.combatSimulator;
        for (int frame = 0; frame < 1000 && battle.battles.size == 0; frame++) {
            manager.update();
        }

        for (boolean heroes : new boolean[] {true, false}) {
            Array<CombatUnit> units = heroes ? battle.getGameState().heroes : battle.getGameState().enemies;
            assertTrue(units.size > 0);
            Array<Vector3> placed = new Array<>();
            for (CombatUnit unit : units) {
                placed.add(unit.getPosition().cpy());
            }
            config.currentStrategy.arrange(units, heroes);
            for (int i = 0; i < units.size; i++) {
                assertTrue(placed.get(i) + " " + units.get(i).getPosition(), placed.get(i).epsilonEquals(units.get(i).getPosition(), 0.01f));
            }
        }
    }

    /** Frames until the battle has ended; the tick it ended on. */
    private static int fight(ScreenManager manager, BattleRecordingScreen battle) {
        for (int frame = 0; frame < 40000 && (battle.battles.size == 0 || battle.getCurrentBattle().message.combatEndTick == 0); frame++) {
            manager.update();
        }
        int end = battle.getCurrentBattle().message.combatEndTick;
        assertTrue("the battle did not end", end > 0);
        return end;
    }
}
