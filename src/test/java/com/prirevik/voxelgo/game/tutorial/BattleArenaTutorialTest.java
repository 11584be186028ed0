package com.prirevik.voxelgo.game.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.prirevik.voxelgo.GameMain;
import com.prirevik.voxelgo.game.data.misc.Unlockable;
import com.prirevik.voxelgo.game.data.misc.Unlockables;
import com.prirevik.voxelgo.game.dungeon.PlayerData;
import com.prirevik.voxelgo.game.dungeon.UserTutorialAct;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.go_ui.ScreenManager;
import com.prirevik.voxelgo.go_ui.UiTestHost;
import com.prirevik.voxelgo.go_ui.dialogs.PostGameTipsDialog;
import com.prirevik.voxelgo.go_ui.screens.ArenaScreen;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.go_ui.screens.BattleArenaAttackScreen;
import com.prirevik.voxelgo.go_ui.screens.BattleArenaFightScreen;
import com.prirevik.voxelgo.go_ui.screens.MainMenuScreen;
import com.prirevik.voxelgo.network.messages.ArenaPromotionType;
import com.prirevik.voxelgo.network.messages.BootData;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.HeroData;
import com.prirevik.voxelgo.network.messages.HeroSummaryMessage;
import com.prirevik.voxelgo.network.messages.StartBattleArenaResponse;
import com.prirevik.voxelgo.network.messages.TutorialType;
import com.prirevik.voxelgo.simulation.formation.Lineup;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;

/**
 * The battle arena's act on the game's screens, as their shows and windows report them: it begins on
 * the main menu once the arena is unlocked, hints at the arena, the fight and the outcome, and is
 * done once the outcome closes.
 */
public class BattleArenaTutorialTest {
    @After
    public void stopGame() {
        EventBus.clearAll();
    }

    @Test
    public void theArenaActPlaysFromTheMainMenuToTheFightsOutcome() throws Exception {
        GameMain game = UiTestHost.startForBattles();
        PlayerData player = new PlayerData();
        UiTestHost.set("playerState", player);
        UserTutorialAct arena = new UserTutorialAct();
        arena.setType(TutorialType.BATTLE_ARENA);
        arena.setVersion(1);
        player.putEquipmentSlot(arena);
        // The tutorial listener, as GameMain.create() joins it (IntroTutorialTest goes through that start).
        EventBus.clearAll();
        TutorialManager.registerListeners();
        ScreenManager manager = game.getScreenManager();

        // The arena is open from the first level (unlockables.tab): the first main menu begins the act.
        player.setGold(Math.max(1, Unlockables.getRequiredLevel(Unlockable.BATTLE_ARENA)));
        show(manager, new MainMenuScreen());
        assertEquals(1, arena.getCount());
        onGame(manager::clearModals);
        TutorialManager.markDirty();
        assertEquals("BATTLE_ARENA_1_STEP_TAP_FIGHT_PIT", TutorialManager.getPendingSteps(player).get(0).getText());

        show(manager, new ArenaScreen(ArenaPromotionType.BATTLE_ARENA));
        assertEquals(2, arena.getCount());

        // The opponent's lineup: with no hero left to place, the act points at the fight button.
        show(manager, new BattleArenaAttackScreen(7L, false, new ArrayList<HeroSummaryMessage>(), "Rival"));
        assertEquals(4, arena.getCount());
        TutorialManager.markDirty();
        assertEquals("BATTLE_ARENA_1_STEP_TAP_FIGHT", TutorialManager.getPendingSteps(player).get(0).getText());

        StartBattleArenaResponse fight = new StartBattleArenaResponse();
        HeroData rival = new HeroData();
        rival.type = CharacterType.ANTIHERO;
        rival.level = 1;
        fight.heroes.add(rival);
        show(manager, new BattleArenaFightScreen(fight, new Lineup()));
        assertEquals(5, arena.getCount());

        // The outcome (here a loss; a victory the same): its hint, and closing it ends the act,
        // which the main menu does not begin again.
        PostGameTipsDialog outcome = new PostGameTipsDialog(null);
        onGame(outcome::show);
        TutorialManager.markDirty();
        assertEquals("BATTLE_ARENA_1_STEP_OUTCOME_FAILURE", TutorialManager.getPendingSteps(player).get(0).getText());
        onGame(() -> outcome.closeWithResult(0, false));
        assertEquals(6, arena.getCount());
        assertTrue(TutorialManager.isCompleted(player, TutorialType.BATTLE_ARENA));
        show(manager, new MainMenuScreen());
        assertEquals(6, arena.getCount());
        TutorialManager.markDirty();
        assertTrue(TutorialManager.getPendingSteps(player).isEmpty());
    }

    static void onGame(Runnable task) throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        Gdx.app.postRunnable(() -> {
            task.run();
            done.countDown();
        });
        done.await(5, TimeUnit.SECONDS);
    }

    /** Shows the screen as the game does, with frames on the game's thread until it has loaded. */
    static void show(ScreenManager manager, BaseScreen screen) throws Exception {
        Gdx.app.postRunnable(() -> manager.showScreen(screen));
        if (screen instanceof MainMenuScreen) {
            // It waits for the boot data.
            Gdx.app.postRunnable(() -> screen.handleMessage(new BootData()));
        }
        for (int frame = 0; frame < 1000 && manager.getCurrentScreen() != screen; frame++) {
            onGame(manager::update);
        }
        assertSame(screen, manager.getCurrentScreen());
    }
}
