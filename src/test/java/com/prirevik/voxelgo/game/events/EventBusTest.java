/*
 * Checks EventBus dispatch: delivery by event class, named listeners that a later subscription
 * under the same name replaces, listeners scoped to an owner, and deferred posting with flush and
 * cancel. It also drives TimeScaleManager, whose once-a-second ClearAction runs on the game's
 * tween manager, stepped in tenths of a second. The bus, the timer and GameHolder are static, so
 * each test ends by clearing all three.
 */
package com.prirevik.voxelgo.game.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.prirevik.voxelgo.GameHolder;
import com.prirevik.voxelgo.GameMain;
import com.prirevik.voxelgo.game.dungeon.PlayerData;
import com.prirevik.voxelgo.game.tutorial.TutorialStateHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.After;
import org.junit.Test;

public class EventBusTest {

    @After
    public void clear() {
        // Removes all subscriptions so none leaks into the next test.
        EventBus.clearAll();
        // Stops any timer a test left running.
        TimeScaleManager.clear();
        GameHolder.game = null;
    }

    @Test
    public void postedEventsReachTheSubscribersOfTheirClass() {
        List<PooledEvent> heard = new ArrayList<>();
        EventBus.subscribe(EmptyAction.class, heard::add);
        // A listener of another class; reaching it fails the test at once.
        EventBus.subscribe(NoopAction.class, e -> fail("an EmptyAction reached a NoopAction listener"));
        EmptyAction event = EventFactory.newActionEvent();
        EventBus.post(event);
        // The same instance arrives, and only once.
        assertEquals(Collections.singletonList(event), heard);
    }

    @Test
    public void aLaterNameReplacesTheListenerAndUnknownNamesAreIgnored() {
        int[] heard = {0};
        // The second subscription under "hud" replaces this one, so it must never run.
        EventBus.subscribeNamed("hud", EmptyAction.class, e -> fail("replaced listener was called"));
        EventBus.subscribeNamed("hud", EmptyAction.class, e -> heard[0]++);
        EventBus.post(EventFactory.newActionEvent());
        // An unknown name is ignored without error, and "hud" stays subscribed.
        EventBus.unsubscribeNamed("no such listener", EmptyAction.class);
        EventBus.post(EventFactory.newActionEvent());
        EventBus.unsubscribeNamed("hud", EmptyAction.class);
        EventBus.post(EventFactory.newActionEvent());
        // Two posts came before "hud" was removed and none after, so 2.
        assertEquals(2, heard[0]);
    }

    @Test
    public void ownedListenersHearOnlyTheirOwnersEvents() {
        PlayerData owner = new PlayerData();
        List<Object> keys = new ArrayList<>();
        Listener<TutorialStateHolder> listener = e -> keys.add(e.getKey());
        // The listener hears only events keyed to this owner.
        EventBus.subscribeOwned(TutorialStateHolder.class, owner, listener);
        // Keyed to another player, so not heard.
        EventBus.post(new TutorialStateHolder(new PlayerData()));
        EventBus.post(new TutorialStateHolder(owner));
        assertEquals(Collections.<Object>singletonList(owner), keys);
        // After removal the owner's events are no longer heard: the count stays at 1.
        EventBus.unsubscribeOwner(owner, listener);
        EventBus.post(new TutorialStateHolder(owner));
        assertEquals(1, keys.size());
    }

    @Test
    public void deferredEventsWaitForTheFlushAndACancelDropsThem() {
        int[] heard = {0};
        EventBus.subscribe(EmptyAction.class, e -> heard[0]++);
        // Posts are held from here until a flush or a cancel.
        EventBus.defer();
        EventBus.post(EventFactory.newActionEvent());
        assertEquals(0, heard[0]);
        // The flush delivers the one held event.
        EventBus.flushDeferred();
        assertEquals(1, heard[0]);
        EventBus.defer();
        EventBus.post(EventFactory.newActionEvent());
        // The cancel drops the held event and ends deferral: the next post is heard at once,
        // making 2.
        EventBus.cancelDeferred();
        EventBus.post(EventFactory.newActionEvent());
        assertEquals(2, heard[0]);
    }

    @Test
    public void anEndAndABeginWithinASecondLeaveOneTimingEventASecond() {
        // The timer's tasks run on the game's tween manager.
        Graphics previous = Gdx.graphics;
        // GameMain is built with this graphics in place; the previous value is restored in the
        // finally block.
        Gdx.graphics = new MockGraphics();
        try {
            GameMain game = new GameMain(null, null, null, null);
            GameHolder.game = game;
            int[] ticks = {0};
            EventBus.subscribe(ClearAction.class, e -> ticks[0]++);
            // Starts the timer at 0 seconds, with a first tick due at 1.0.
            TimeScaleManager.begin();
            step(game, 5);
            // a screen lets go of the timer and the next one takes it half a second in
            TimeScaleManager.end();
            // Ending and beginning again at 0.5 seconds cancels the 1.0 tick and restarts the
            // second from that point.
            TimeScaleManager.begin();
            // the new chain ticks at 1.5, 2.5 and 3.5 seconds
            step(game, 34);
            // 5 + 34 tenths is 3.9 seconds; ticks at 1.5, 2.5 and 3.5 make 3, with none left from
            // the first chain.
            assertEquals(3, ticks[0]);
        } finally {
            Gdx.graphics = previous;
        }
    }

    /**
     * Advances the game's tweens by 0.1 seconds per step, which is how the timer's tasks run.
     */
    private static void step(GameMain game, int tenths) {
        for (int i = 0; i < tenths; i++) {
            game.getTweenManager().update(0.1f);
        }
    }
}
