package com.prirevik.voxelgo.stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.lang.reflect.Method;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.GameMain;
import com.prirevik.voxelgo.game.combat.EventManager;
import com.prirevik.voxelgo.game.data.StarLevel;
import com.prirevik.voxelgo.game.data.StatsRegistry;
import com.prirevik.voxelgo.game.dungeon.PlayerData;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.go_ui.ModalWindow;
import com.prirevik.voxelgo.go_ui.ScreenManager;
import com.prirevik.voxelgo.go_ui.UiTestHost;
import com.prirevik.voxelgo.go_ui.screens.AttackScreen;
import com.prirevik.voxelgo.go_ui.screens.CombatScreen;
import com.prirevik.voxelgo.go_ui.screens.DifficultyModeCombatScreen;
import com.prirevik.voxelgo.go_ui.screens.MailboxScreen;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.BootData;
import com.prirevik.voxelgo.simulation.formation.Lineup;

/**
 * A mountain fight of the booted player, stage after stage (the player taps on to the next when
 * one is cleared), to the result window: the window is the one of what the game's simulation
 * computed (victory only with every enemy down and a hero standing), and the attempt is counted,
 * a won one as a level.
 */
public class MountainBattleTest {
    private static final BattleMode CAVES = BattleMode.MOUNTAIN_CAVES;
    private GameMain game;
    private PlayerData player;

    @Before
    public void boot() throws Exception {
        game = UiTestHost.startForBattles();
        StatsRegistry.loadAll(0, HeroReplies.contentStats(0).statData, new HashMap<String, Long>());
        BootData boot = new StubPlayer().boot();
        player = GameHelper.buildAccountState(boot.bootSettings, boot.config, "boot");
        UiTestHost.set("playerState", player);
    }

    /** The content table goes back to none, as other tests start from. */
    @After
    public void noContent() {
        HashMap<String, String> none = new HashMap<>();
        none.put("content.0.tab", "KEY\n");
        StatsRegistry.loadAll(0, none, new HashMap<String, Long>());
    }

    /** The player's heroes at that level fight the caves' first difficulty; the window it ends in. */
    private ModalWindow fight(int level) throws Exception {
        ScreenManager manager = game.getScreenManager();
        manager.showScreen(new MailboxScreen());
        Lineup team = new Lineup();
        for (UnitData hero : player.getInventories()) {
            hero.setLevel(level);
            team.units.put(team.units.size, hero);
        }
        DifficultyModeCombatScreen battle = new DifficultyModeCombatScreen(team, CAVES, StarLevel.ONE, EventManager.getScheduledSnapshot());
        manager.showScreen(battle);
        Method nextStage = AttackScreen.class.getDeclaredMethod("startVictory");
        nextStage.setAccessible(true);
        Method hasNextStage = CombatScreen.class.getDeclaredMethod("hasNextRound");
        hasNextStage.setAccessible(true);
        int tapped = -1;
        for (int frame = 0; frame < 30000 && battle.getWindows().isEmpty(); frame++) {
            manager.update();
            // A cleared stage with another to come: the player taps on.
            if (manager.getCurrentScreen() == battle && battle.getGameState().frame > tapped && !battle.getGameState().anyEnemyAlive()
                    && battle.getGameState().anyHeroAlive() && (Boolean) hasNextStage.invoke(battle)) {
                tapped = battle.getGameState().frame;
                nextStage.invoke(battle);
            }
        }
        assertFalse(battle.getWindows().isEmpty());
        ModalWindow window = battle.getWindows().get(0);
        boolean won = !battle.getGameState().anyEnemyAlive() && battle.getGameState().anyHeroAlive();
        assertEquals(won ? "VictoryRewardDialog" : "PostGameTipsDialog", window.getClass().getSimpleName());
        return window;
    }

    @Test
    public void theResultWindowIsWhatTheSimulationComputed() throws Exception {
        int attempts = player.getCountOfType(CAVES);
        int levels = player.getTypeLevel(CAVES);
        assertEquals("VictoryRewardDialog", fight(40).getClass().getSimpleName());
        assertEquals(attempts + 1, player.getCountOfType(CAVES));
        assertEquals(levels + 1, player.getTypeLevel(CAVES));

        assertEquals("PostGameTipsDialog", fight(1).getClass().getSimpleName());
        assertEquals(attempts + 2, player.getCountOfType(CAVES));
        assertEquals(levels + 1, player.getTypeLevel(CAVES));
    }
}
