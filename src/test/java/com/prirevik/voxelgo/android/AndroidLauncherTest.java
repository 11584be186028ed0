/*
 * Runs the Android launcher under Robolectric with a shadow for libGDX's AndroidGraphics,
 * instrumenting that backend package so the shadow can apply. The first test finds the launcher
 * through the app's launch intent and runs it through its full start. It then checks the game
 * listener, the sign-in network types, which views are shown before and after the native keyboard
 * is put away, and the help desk setting. The other two tests check that each sign-out calls its
 * callback before returning.
 */
package com.prirevik.voxelgo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.prirevik.voxelgo.GameMain;
import com.prirevik.voxelgo.android.social.AndroidFacebookNetwork;
import com.prirevik.voxelgo.android.social.AndroidGooglePlusNetwork;
import com.prirevik.voxelgo.android.social.AndroidGoogleSignInNetwork;
import com.prirevik.voxelgo.social.SocialAccounts;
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
 * with the native keyboard's views hidden, the sign-in services joined to the game and the help
 * desk pointed at its setting.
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
        // The package manager resolves the launch intent from the manifest, so this fails if
        // another activity is the launcher.
        assertEquals(AndroidLauncher.class.getName(), launch.getComponent().getClassName());

        // setup runs the activity through create, start and resume before the checks.
        AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class, launch).setup().get();

        // Starting the launcher makes it the global Gdx.app.
        assertSame(launcher, Gdx.app);
        assertTrue(launcher.getApplicationListener() instanceof GameMain);
        SocialAccounts social = ((GameMain) launcher.getApplicationListener()).getSocialServices();
        assertTrue(social.getFacebook() instanceof AndroidFacebookNetwork);
        assertTrue(social.getGoogleSignIn() instanceof AndroidGoogleSignInNetwork);
        assertFalse(launcher.getNativeEditText().isShown());
        assertFalse(launcher.getKeyboardBackgroundView().isShown());
        assertTrue(((AndroidGraphics) launcher.getGraphics()).getView().isShown());

        // Putting the keyboard away hides only its own layer, never the game.
        launcher.getNativeKeyboard().show(false);
        // Runs the work that putting the keyboard away posted to the main looper, so the checks
        // below see its result.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((AndroidGraphics) launcher.getGraphics()).getView().isShown());
        assertFalse(launcher.getNativeEditText().isShown());
        assertEquals("http://localhost:8095", ZendeskConfig.INSTANCE.getZendeskUrl());
    }

    @Test
    public void signingOutOfFacebookTellsTheCallerWhenDone() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        boolean[] signedOut = new boolean[1];
        // The flag is checked right after the call with no looper run, so the callback must run
        // before signOut returns.
        new AndroidFacebookNetwork(activity).signOut(() -> signedOut[0] = true);
        assertTrue(signedOut[0]);
    }

    @Test
    public void signingOutOfGoogleTellsTheCallerWhenDone() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int[] signedOut = new int[1];
        new AndroidGooglePlusNetwork(activity).signOut(() -> signedOut[0]++);
        new AndroidGoogleSignInNetwork(activity).signOut(() -> signedOut[0]++);
        // One count from each network, so both call back before returning.
        assertEquals(2, signedOut[0]);
    }
}
