package com.prirevik.voxelgo.game.tutorial;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;

import org.junit.After;
import org.junit.Test;

import com.prirevik.voxelgo.game.dungeon.PlayerData;
import com.prirevik.voxelgo.game.dungeon.UserTutorialAct;
import com.prirevik.voxelgo.go_ui.UiTestHost;
import com.prirevik.voxelgo.go_ui.war.WarScreen;
import com.prirevik.voxelgo.network.messages.TutorialType;

/**
 * War preparation on the war screen: a tap to continue (another act's line of dialog) leaves an
 * early step alone; only the main screen's line at step 9 steps on to 10.
 */
public class WarPrepareTutorialTest {

    @Test
    public void aTapOnTheWarScreenStepsOnOnlyFromStepNine() throws Exception {
        UiTestHost.start().getScreenManager().getScreenStack().add(new WarScreen());
        UserTutorialAct act = new UserTutorialAct();
        act.setType(TutorialType.WAR_PREPARE);
        act.setTurn(2);
        WarPrepareTutorial tutorial = new WarPrepareTutorial();
        tutorial.onEvent(new PlayerData(), act, TutorialEvent.GENERIC_TAP_TO_CONTINUE, new HashMap<>());
        assertEquals(2, act.getCount());

        act.setTurn(9);
        tutorial.onEvent(new PlayerData(), act, TutorialEvent.GENERIC_TAP_TO_CONTINUE, new HashMap<>());
        assertEquals(10, act.getCount());
    }

    @After
    public void clear() {
        UiTestHost.game.getScreenManager().getScreenStack().clear();
    }
}
