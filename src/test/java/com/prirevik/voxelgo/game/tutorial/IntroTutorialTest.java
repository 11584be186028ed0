package com.prirevik.voxelgo.game.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.a.a_2;
import com.prirevik.voxelgo.GameMain;
import com.prirevik.voxelgo.game.dungeon.PlayerData;
import com.prirevik.voxelgo.game.dungeon.UserTutorialAct;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.network.NetworkClient;
import com.prirevik.voxelgo.network.messages.TutorialType;

import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class IntroTutorialTest {
    private NetworkClient network;

    @Before
    public void startGame() {
        GameMain game = new GameMain(null, null, null, null);
        // A stopped client drops the progress messages that the tutorial sends.
        network = new NetworkClient(null, null);
        network.shutdown(false, 0);
        game.setNetwork(network);
        a_2.a = game;
        EventBus.clearAll();
        TutorialManager.registerListeners();
    }

    @After
    public void stopGame() {
        EventBus.clearAll();
        a_2.a = null;
    }

    @Test
    public void theIntroStepsOnFromItsStartAndIgnoresAnEventItDoesNotWaitFor() {
        PlayerData player = new PlayerData();
        UserTutorialAct intro = new UserTutorialAct();
        intro.setType(TutorialType.INTRO);
        intro.setVersion(1);
        intro.setTurn(1);
        player.putEquipmentSlot(intro);
        List<Object> saved = new ArrayList<>();
        EventBus.subscribeOwned(TutorialStateHolder.class, player, e -> saved.add(e.getKey()));

        EventBus.post(EventFactory.newContextEvent(player, TutorialEvent.GENERIC_TIMER_EVENT));
        assertEquals(2, intro.getCount());
        assertEquals(2, intro.getLevel());
        assertEquals(1, saved.size());
        assertFalse(TutorialManager.isIntroDone(player));

        // Step 2 waits for a tap, not for the timer: nothing moves and nothing is saved.
        EventBus.post(EventFactory.newContextEvent(player, TutorialEvent.GENERIC_TIMER_EVENT));
        assertEquals(2, intro.getCount());
        assertEquals(1, saved.size());
    }
}
