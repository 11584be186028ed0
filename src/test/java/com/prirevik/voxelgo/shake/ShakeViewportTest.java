/*
 * Runs a vertical shake on a ShakeViewport inside a headless libGDX application and steps it by
 * hand in tenths of a second, checking the screen offsets after each step and after the shake has
 * ended.
 */
package com.prirevik.voxelgo.shake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.GL20;

public class ShakeViewportTest {

    private static HeadlessApplication app;

    @BeforeClass
    public static void startGdx() {
        app = new HeadlessApplication(new ApplicationAdapter() {});
    }

    @AfterClass
    public static void stopGdx() {
        // Clears the no-op GL set by the test before the application exits.
        Gdx.gl = null;
        app.exit();
    }

    /** A vertical shake moves the screen up and down, fading, and leaves it in place at its end. */
    @Test
    public void verticalShakeRunsToItsEnd() {
        // The viewport only hands its bounds to glViewport: a GL that does nothing is enough.
        Gdx.gl = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class},
                (proxy, method, args) -> null);
        ShakeViewport viewport = new ShakeViewport();
        viewport.update(800, 600, true);
        viewport.shakeVertical(1.0f, 20.0f, 0.0f, 0.0f);

        viewport.advanceShake(0.1f);
        int first = viewport.getScreenY();
        assertEquals(0, viewport.getScreenX());
        // After the first step y is -17. After the second it lies on the positive side by less
        // than 17, so the shake swings across and fades.
        assertEquals(-17, first);
        viewport.advanceShake(0.1f);
        assertTrue(viewport.getScreenY() > 0 && viewport.getScreenY() < -first);

        // Nine more steps make eleven, 1.1 seconds in all. By then both offsets are zero and the
        // width is still 800, and one further step keeps y at zero.
        for (int i = 0; i < 9; i++) {
            viewport.advanceShake(0.1f);
        }
        assertEquals(0, viewport.getScreenX());
        assertEquals(0, viewport.getScreenY());
        assertEquals(800, viewport.getScreenWidth());
        viewport.advanceShake(0.1f);
        assertEquals(0, viewport.getScreenY());
    }
}
