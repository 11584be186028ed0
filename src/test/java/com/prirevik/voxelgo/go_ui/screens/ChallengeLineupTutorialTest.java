/*
 * Checks that, with the hero chooser aspects act stored on the player and the tutorial listeners
 * registered on a cleared EventBus, opening a fury challenge's start screen shows a
 * ListDialogScreen and raises the act's count to 1.
 */
package com.prirevik.voxelgo.go_ui.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

import com.prirevik.voxelgo.GameMain;
import com.prirevik.voxelgo.game.combat.EventManager;
import com.prirevik.voxelgo.game.dungeon.UserTutorialAct;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.go_ui.UiTestHost;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.TutorialType;

/**
 * A challenge's fight button opens its lineup on the screen that the hero chooser aspects act
 * knows, and the act begins there.
 */
public class ChallengeLineupTutorialTest {
    @After
    public void stop() {
        // Clears the listeners this test registers, so they do not carry over into later tests.
        EventBus.clearAll();
    }

    @Test
    public void aChallengesLineupBeginsTheAspectsAct() throws Exception {
        GameMain game = UiTestHost.startForBattles();
        UserTutorialAct act = new UserTutorialAct();
        act.setType(TutorialType.HERO_CHOOSER_ASPECTS);
        act.setVersion(1);
        game.getPlayer().putEquipmentSlot(act);
        EventBus.clearAll();
        // Clearing first means the tutorial listeners are registered only once.
        TutorialManager.registerListeners();

        ChallengesModeScreen challenges = new ChallengesModeScreen(BattleMode.CHALLENGES_FURY);
        // The challenges screen gets the scheduled events snapshot before it is shown.
        challenges.stats = EventManager.getScheduledSnapshot();
        game.getScreenManager().showScreen(challenges);
        ChallengesModeScreen.openChallengeStartScreen(challenges);

        assertTrue(game.getScreenManager().getCurrentScreen() instanceof ListDialogScreen);
        // A count of 1 means the act began once, when the lineup screen opened.
        assertEquals(1, act.getCount());
    }
}
