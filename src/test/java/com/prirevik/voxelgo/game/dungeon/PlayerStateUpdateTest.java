package com.prirevik.voxelgo.game.dungeon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.prirevik.voxelgo.ErrorCodeException;
import com.prirevik.voxelgo.GameMain;
import com.prirevik.voxelgo.game.combat.ResourceHelper;
import com.prirevik.voxelgo.game.events.CounterAction;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.network.messages.ResourceType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class PlayerStateUpdateTest {

    /**
     * Resource changes reach the contests (EventManager), whose daily reset timer is a libGDX task
     * on the game's tweens: a headless application and the game provide both.
     */
    @BeforeClass
    public static void application() {
        if (Gdx.app == null) {
            HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
            config.updatesPerSecond = -1;
            new HeadlessApplication(new ApplicationAdapter() { }, config);
        }
    }

    @Before
    public void startGame() {
        GameHolder.game = new GameMain(null, null, null, null);
    }

    @After
    public void clear() {
        EventBus.clearAll();
        GameHolder.game = null;
    }

    @Test
    public void aServerResourceUpdateChangesTheBalanceAndTellsTheScreens() throws Exception {
        PlayerData player = new PlayerData();
        player.markReady(true);
        List<Integer> changed = new ArrayList<>();
        EventBus.subscribe(CounterAction.class, e -> changed.add(e.getCount()));

        // What GiveResourceHandler does with a positive delta.
        ResourceHelper.earnResource(player, ResourceType.DIAMONDS, 120, false, "servTool");
        assertEquals(120, player.getCurrencyAmount(ResourceType.DIAMONDS));
        assertEquals(Collections.singletonList(CurrencyIds.DIAMONDS), changed);

        // A negative delta larger than the balance is refused and leaves the balance alone.
        try {
            ResourceHelper.spendResource(player, ResourceType.DIAMONDS, 500, "servTool");
            fail("spent more diamonds than the player has");
        } catch (Exception refused) {
            assertTrue(refused instanceof ErrorCodeException);
            assertEquals(380, ((ErrorCodeException) refused).getSubCode());
        }
        assertEquals(120, player.getCurrencyAmount(ResourceType.DIAMONDS));
        assertEquals(1, changed.size());
    }

    @Test
    public void aPlayerMarkedNotReadyChangesSilently() {
        PlayerData player = new PlayerData();
        player.markReady(true);
        player.markReady(false);
        List<Integer> changed = new ArrayList<>();
        EventBus.subscribe(CounterAction.class, e -> changed.add(e.getCount()));

        player.setPlayerName("Reloaded");
        assertEquals("Reloaded", player.getPlayerName());
        assertTrue(changed.isEmpty());
    }
}
