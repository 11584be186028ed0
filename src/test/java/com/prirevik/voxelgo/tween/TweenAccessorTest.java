/*
 * Checks that the project's Vector2 and Vector3 accessors let the tween engine drive vector
 * fields. One test runs a single tween and its completion callback; the other runs a sequence with
 * a pause and a one-axis tween. Each test registers its accessor and uses a fresh TweenManager, so
 * nothing is shared between them.
 */
package com.prirevik.voxelgo.tween;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

public class TweenAccessorTest {

    /** A tween runs through the project's accessor to its end; its callback hears COMPLETE. */
    @Test
    public void tweenReachesItsTargetThroughTheAccessor() {
        Tween.registerAccessor(Vector2.class, new Vector2Accessor());
        TweenManager manager = new TweenManager();
        Vector2 v = new Vector2(0f, 10f);
        List<Integer> events = new ArrayList<>();
        Tween.to(v, Vector2Accessor.XY, 1.0f).target(4f, -2f)
                .setCallback((type, source) -> events.add(type)).start(manager);

        // Halfway through the one-second tween, both components sit halfway along: x = 0 + 4 × 0.5
        // = 2 and y = 10 − 12 × 0.5 = 4. No event has fired yet.
        manager.update(0.5f);
        assertEquals(2f, v.x, 1e-4f);
        assertEquals(4f, v.y, 1e-4f);
        assertTrue(events.isEmpty());

        // The total time is now 1.1 s, past the end, so the values land exactly on the target
        // (hence the zero tolerance) and COMPLETE fires once.
        manager.update(0.6f);
        assertEquals(4f, v.x, 0f);
        assertEquals(-2f, v.y, 0f);
        assertEquals(List.of(TweenCallback.COMPLETE), events);
        // This extra update is what lets the manager drop the finished tween before its size is
        // checked.
        manager.update(0.1f);
        assertEquals(0, manager.size());
    }

    /** Single-axis codes leave the other components alone; a paused sequence waits its pause out. */
    @Test
    public void axisCodesAndSequencePause() {
        Tween.registerAccessor(Vector3.class, new Vector3Accessor());
        TweenManager manager = new TweenManager();
        Vector3 v = new Vector3(1f, 2f, 3f);
        Timeline.createSequence().pushPause(0.5f)
                .push(Tween.to(v, Vector3Accessor.Y, 0.5f).target(8f)).start(manager);

        // At 0.4 s the sequence is still in its 0.5 s pause, so all three components keep their
        // start values.
        manager.update(0.4f);
        assertEquals(new Vector3(1f, 2f, 3f), v);
        // The total time is now 1.1 s, past the pause plus the 0.5 s tween. Y ends on 8, while X
        // and Z are untouched by the Y code.
        manager.update(0.7f);
        assertEquals(new Vector3(1f, 8f, 3f), v);
    }
}
