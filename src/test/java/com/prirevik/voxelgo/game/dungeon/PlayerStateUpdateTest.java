/*
 * Checks how resource changes on PlayerData update balances, post CounterAction events and feed
 * contest progress. Changes reach EventManager, whose timers run on the game's tweens, so a
 * headless application is created once for the class and a fresh GameMain is put in GameHolder
 * before each test. After each test the bus is cleared and the game dropped, so no subscriber or
 * game outlives its test. Contest progress also needs EventManager's static event set, which the
 * last test loads itself.
 */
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
import com.prirevik.voxelgo.game.combat.EventManager;
import com.prirevik.voxelgo.game.combat.ResourceHelper;
import com.prirevik.voxelgo.game.events.CounterAction;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.SpecialEventRawMessage;
import com.prirevik.voxelgo.network.messages.WalletData;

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
        // Gdx.app is static and may already hold an application from an earlier test class in the
        // same JVM; only one is created.
        if (Gdx.app == null) {
            HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
            // A negative rate keeps the headless loop from rendering, so only the tests' own calls
            // advance the game.
            config.updatesPerSecond = -1;
            new HeadlessApplication(new ApplicationAdapter() { }, config);
        }
    }

    @Before
    public void startGame() {
        // A fresh game for each test, so tweens and timers from one test don't run in the next.
        GameHolder.game = new GameMain(null, null, null, null);
    }

    @After
    public void clear() {
        // Subscriptions are static; without this, a listener from one test would record events in
        // the next.
        EventBus.clearAll();
        GameHolder.game = null;
    }

    @Test
    public void aServerResourceUpdateChangesTheBalanceAndTellsTheScreens() throws Exception {
        PlayerData player = new PlayerData();
        // A ready player posts change events; the next test shows that a not-ready one posts none.
        player.markReady(true);
        List<Integer> changed = new ArrayList<>();
        // Records the count carried by each CounterAction posted.
        EventBus.subscribe(CounterAction.class, e -> changed.add(e.getCount()));

        // What GiveResourceHandler does with a positive delta.
        ResourceHelper.earnResource(player, ResourceType.DIAMONDS, 120, false, "servTool");
        // Earning 120 on an empty balance leaves exactly 120.
        assertEquals(120, player.getCurrencyAmount(ResourceType.DIAMONDS));
        // One event, whose count is the diamonds' currency id.
        assertEquals(Collections.singletonList(CurrencyIds.DIAMONDS), changed);

        // A negative delta larger than the balance is refused and leaves the balance alone.
        try {
            // 500 is more than the 120 held.
            ResourceHelper.spendResource(player, ResourceType.DIAMONDS, 500, "servTool");
            fail("spent more diamonds than the player has");
        } catch (Exception refused) {
            assertTrue(refused instanceof ErrorCodeException);
            // The refusal is an ErrorCodeException with sub-code 380.
            assertEquals(380, ((ErrorCodeException) refused).getSubCode());
        }
        // The failed spend changes neither the balance nor the event count.
        assertEquals(120, player.getCurrencyAmount(ResourceType.DIAMONDS));
        assertEquals(1, changed.size());
    }

    @Test
    public void aPlayerMarkedNotReadyChangesSilently() {
        PlayerData player = new PlayerData();
        player.markReady(true);
        // Ready and then not ready: the later call wins.
        player.markReady(false);
        List<Integer> changed = new ArrayList<>();
        EventBus.subscribe(CounterAction.class, e -> changed.add(e.getCount()));

        player.setPlayerName("Reloaded");
        assertEquals("Reloaded", player.getPlayerName());
        // The name changes, but no CounterAction is posted.
        assertTrue(changed.isEmpty());
    }

    @Test
    public void aContestBandsRedDotStaysUntilTheContestsAreSeen() throws Exception {
        // The contest window runs from a minute before now to an hour after, so it is open when
        // the spends happen.
        long now = System.currentTimeMillis();
        WalletData events = new WalletData();
        SpecialEventRawMessage contest = new SpecialEventRawMessage();
        // Matches the id in the JSON below.
        contest.eventID = 5;
        // 5 points for each 10 diamonds spent; the first band runs from 1 to 50 points
        contest.jsonString = "{kind:CONTEST,id:5,timeRange:[{serverFilter:\"0-9\",start:" + (now - 60_000L) + ",end:" + (now + 3_600_000L)
                + ",visibleAfter:0}],displayInfo:{sortIndex:1,hidden:false,title:Contest,image:\"\",summary:Spend},"
                + "contestInformation:{title:Contest,summary:Spend},contestTask:[{maxTimes:9,pointsEarned:5,taskIndex:0,"
                + "taskItem:{type:RESOURCE_BURN,taskData:DIAMONDS,countNeeded:10}}],"
                + "contestRankRewards:[{kind:RANK,rank:1,rewardItem:[{kind:RESOURCE,resourceType:DIAMONDS,quantity:200}]}],"
                + "contestProgressRewards:[{pointsRequired:1,rewardItem:[{kind:RESOURCE,resourceType:GOLD,quantity:1000}]},"
                + "{pointsRequired:50,rewardItem:[{kind:RESOURCE,resourceType:GOLD,quantity:2000}]}]}";
        events.events.add(contest);
        // A refresh that an earlier test scheduled would be cancelled on a game with no screens.
        java.lang.reflect.Field scheduled = EventManager.class.getDeclaredField("scheduledRefreshTime");
        scheduled.setAccessible(true);
        // Zeroing it drops any refresh that an earlier test set, so none is cancelled on this
        // game, which has no screens.
        scheduled.setLong(null, 0L);
        // Loads the one contest as the current event set.
        EventManager.setEventSet(events, 0);
        PlayerData player = new PlayerData();
        // 100 diamonds covers both spends of 10.
        player.setCurrencyAmount(ResourceType.DIAMONDS, 100);

        // 5 points: into the first band, the red dot lights
        ResourceHelper.spendResource(player, ResourceType.DIAMONDS, 10, "test");
        // One task of 10 diamonds earns 5 points, which lands in the first band (1 to 50), so the
        // red dot is set.
        assertTrue(player.isSettingEnabled(PlayerFlag.CONTESTS_SHOW_RED_DOT));
        // 10 points, the same band: the unseen dot stays
        ResourceHelper.spendResource(player, ResourceType.DIAMONDS, 10, "test");
        // 20 diamonds make 10 points, still below 50: no new band, and the dot stays set because
        // the contests are unseen.
        assertTrue(player.isSettingEnabled(PlayerFlag.CONTESTS_SHOW_RED_DOT));
    }
}
