package com.prirevik.voxelgo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.prirevik.voxelgo.GameMain;
import com.zendesk.sdk.network.impl.ZendeskConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The phone's start: the manifest's launcher activity starts the game in libGDX's Android view,
 * with the native keyboard's views hidden and the help desk pointed at its setting.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class AndroidLauncherTest {

    /** The game's Application routes uncaught exceptions to its crash reports: not past this test. */
    @After
    public void releaseUncaughtExceptions() {
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    @Test
    public void theLauncherActivityStartsTheGame() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(AndroidLauncher.class.getName(), launch.getComponent().getClassName());

        AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class, launch).setup().get();

        assertSame(launcher, Gdx.app);
        assertTrue(launcher.getApplicationListener() instanceof GameMain);
        assertEquals(View.GONE, launcher.getNativeEditText().getVisibility());
        assertEquals(View.GONE, launcher.getKeyboardBackgroundView().getVisibility());
        assertEquals("http://localhost:8095", ZendeskConfig.INSTANCE.getZendeskUrl());
    }
}
