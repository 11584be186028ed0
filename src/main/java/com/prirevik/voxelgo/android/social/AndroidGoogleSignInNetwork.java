/*
 * Connects to Google Play Games through a lazily built GoogleApiClient and reports the outcome to
 * queued sign-in callbacks and to one pending user-info callback. signIn queues its callback and
 * calls tryToConnect, which issues connect on the activity's UI thread. onConnected then stores
 * the signed-in flag, looks up the current player and posts each queued callback with true. A
 * connection failure goes to GameContext.resolveConnectionFailure; if that returns false, or the
 * resolution activity comes back without RESULT_OK, every queued callback is posted with false.
 * The host activity must forward onStart, onStop and onActivityResult, and signInCallbacks is only
 * touched while holding signInLock.
 */
package com.prirevik.voxelgo.android.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.prirevik.voxelgo.GameContext;

import com.prirevik.voxelgo.go_ui.Callback;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks;
import com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;
import com.prirevik.voxelgo.social.SocialService;
import com.prirevik.voxelgo.social.SignInCallback;
import com.prirevik.voxelgo.social.UserInfoField;
import com.prirevik.voxelgo.social.UserInfoCallback;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.network.messages.LoginType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Android specific service for google play authentication support.
 */
public class AndroidGoogleSignInNetwork implements ConnectionCallbacks,
        OnConnectionFailedListener, SocialService {
    /**
     * Preference file holding the signed-in flag and the last player ID; onStart and getCachedID
     * read it, while handleSignInResult, saveUserID and signOut write it.
     */
    private static final String GP_PREFS = "gSignIn-session";
    private static final String GP_SIGNED_IN_KEY = "gSignIn-signed-in";
    private static final String GP_USER = "gSignIn-User";
    // Request code to use when launching the resolution activity
    private static final int RC_SIGN_IN = 10;

    private Activity context;
    private Object signInLock = new Object();
    /**
     * Callbacks waiting for the connection outcome. Each one is answered once and the list is then
     * cleared under signInLock, so adds from signIn can't interleave with the clears after
     * success, failure or clearListeners.
     */
    private List<SignInCallback> signInCallbacks = new ArrayList<SignInCallback>();
    /**
     * Single slot: a newer requestUserInfo replaces it, and userLookup nulls it after one
     * delivery.
     */
    private UserInfoCallback userInfoCallback;
    /**
     * Built on first use by getGoogleApiClient and set to null by signOut, so the next access
     * builds a new client.
     */
    private GoogleApiClient mGoogleApiClient2;
    /**
     * True while a connection resolution is in progress, so repeated onConnectionFailed calls
     * don't start a second one. It is cleared on connect, when no resolution could be started, or
     * when the resolution activity returns.
     */
    private boolean mResolvingConnectionFailure = false;


    public AndroidGoogleSignInNetwork(Activity activity) {
        context = activity;
    }

    /**
     * Builds the client on first call, with the Games API added and this object as both the
     * connection listener and the failure listener; every later call returns that same non-null
     * instance.
     */
    final GoogleApiClient getGoogleApiClient() {
        if (mGoogleApiClient2 == null) {
            mGoogleApiClient2 = new GoogleApiClient.Builder(this.context, this, this).addApi(
                    Games.API).build();
        }
        return mGoogleApiClient2;
    }
    
    @Override
    public void onConnectionFailed(ConnectionResult result) {
        // Already attempting to resolve an error.
        if (mResolvingConnectionFailure) {
            return;
        }
        // Set before calling the resolver, so a failure reported again while a resolution runs
        // returns early above.
        mResolvingConnectionFailure = true;
        // A false return means no resolution was started, so the flag is cleared and waiting
        // sign-ins are told false at once. A true return leaves them queued until onActivityResult
        // or onConnected.
        if (!GameContext.resolveConnectionFailure(this.context, getGoogleApiClient(),
                result, RC_SIGN_IN, "An error occurred while signing in.")) {
            mResolvingConnectionFailure = false;
            failPendingSignIns();
        }
    }

    private void failPendingSignIns() {
        synchronized (signInLock) {
            for (final SignInCallback callback : signInCallbacks) {
                // Posted as in handleSignInResult, so onSignIn runs on the render thread.
                UiHelper.runAfterDelay(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSignIn(false);
                    }
                }, 0);
            }
            signInCallbacks.clear();
        }
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        // A connect that succeeds after a resolution needs no further failure handling, so the
        // flag is cleared here.
        mResolvingConnectionFailure = false;
        handleSignInResult();
    }


    @Override
    public void onConnectionSuspended(int cause) {
        // Attempt to reconnect
        tryToConnect();
    }

    public void onStart() {
        SharedPreferences prefs = context.getSharedPreferences(GP_PREFS, Context.MODE_PRIVATE);
        // let's try and reconnect
        if (prefs.getBoolean(GP_SIGNED_IN_KEY, true)) {
            tryToConnect();
        }
    }
    public void onStop() {
        // Disconnects but keeps the client, so onStart can reconnect the same instance.
        getGoogleApiClient().disconnect();
    }

    @Override
    public LoginType getAuthType() {
        return LoginType.GOOGLE_SIGN_IN;
    }

    @Override
    public boolean isSignedIn() {
        return getGoogleApiClient() != null && getGoogleApiClient().isConnected();
    }

    private void tryToConnect() {
        // Skips the call while connected or already connecting, so repeated signIn or onStart
        // calls don't start a second connect.
        if (getGoogleApiClient() != null && !getGoogleApiClient().isConnected()
                && !getGoogleApiClient().isConnecting()) {
            // connect is always issued on the activity's UI thread, whatever thread tryToConnect
            // runs on.
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getGoogleApiClient().connect();
                }
            });

        }
    }

    public void init() {}

    @Override
    public void requestUserInfo(UserInfoCallback callback) {
        this.userInfoCallback = callback;
        // The check runs on the UI thread. If not signed in yet, the stored callback is answered
        // by the userLookup that handleSignInResult runs after the next successful connect.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isSignedIn()) {
                    userLookup();
                }
            }
        });
    }


    public void showFriends() {}

    @Override
    public void showHomePage() {}
    
    @Override
    public void signIn(SignInCallback signInCallback) {
        // When already connected, the callback is invoked directly on the caller's thread, not
        // posted like the queued ones.
        if (isSignedIn()) {
            if (signInCallback != null) {
                signInCallback.onSignIn(true);
            }
        } else {
            // A null callback still triggers a connect attempt but is never queued.
            if (signInCallback != null) {
                synchronized (signInLock) {
                    signInCallbacks.add(signInCallback);
                }
            }
            tryToConnect();
        }
    }

    public void onActivityResult(int requestCode, int responseCode, Intent intent) {
        // A successful resolution leads to another connect attempt; otherwise pending sign-ins fail.
        if (requestCode == RC_SIGN_IN) {
            mResolvingConnectionFailure = false;
            if (responseCode == Activity.RESULT_OK) {
                tryToConnect();
            } else {
                failPendingSignIns();
            }
        }
    }
    
    private void handleSignInResult() {
        SharedPreferences prefs = context.getSharedPreferences(GP_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Marks the session as signed in, so onStart reconnects on its own on later launches.
        editor.putBoolean(GP_SIGNED_IN_KEY, true);
        editor.apply();
        // Runs before the callbacks are posted, so the player ID is stored and any pending
        // user-info callback is answered first.
        userLookup();
        synchronized (signInLock) {
            for (SignInCallback callback : signInCallbacks) {
                // Posted with zero delay, like the failure path, so success is also reported
                // through UiHelper rather than inside onConnected.
                UiHelper.runAfterDelay(new SignInSuccessRunnable(this, callback), 0);
            }
            signInCallbacks.clear();
        }
    }

    private void saveUserID(String id) {
        SharedPreferences prefs = context.getSharedPreferences(GP_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(GP_USER, id);
        editor.apply();
    }

    final void userLookup() {
        // Needs a connected client; it is reached from onConnected, and from requestUserInfo only
        // after isSignedIn.
        Player player = Games.Players.getCurrentPlayer(getGoogleApiClient());
        saveUserID(player.getPlayerId());
        Map<UserInfoField, String> infoMap = new EnumMap<UserInfoField, String>(UserInfoField.class);
        infoMap.put(UserInfoField.ID, player.getPlayerId());
        infoMap.put(UserInfoField.DISPLAY_NAME, player.getDisplayName());
        if (userInfoCallback != null) {
            userInfoCallback.onUserInfo(infoMap);
        }
        // Cleared even when already null, so each requestUserInfo is answered at most once.
        userInfoCallback = null;

    }

    @Override
    public void signOut(Callback task) {
        if (isSignedIn()) {
            // Games sign-out is attempted only while connected; the disconnect and the reset below
            // run either way.
            Games.signOut(getGoogleApiClient());
        }
        getGoogleApiClient().disconnect();
        mGoogleApiClient2 = null;

        SharedPreferences prefs = context.getSharedPreferences(GP_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // False stops onStart from reconnecting on its own.
        editor.putBoolean(GP_SIGNED_IN_KEY, false);
        editor.apply();
        if (task != null) {
            task.execute();
        }
    }

    @Override
    public String getCachedID() {
        SharedPreferences prefs = context.getSharedPreferences(GP_PREFS, Context.MODE_PRIVATE);
        // Null until a connect has stored a player ID; signOut leaves the stored ID in place.
        return  prefs.getString(GP_USER, null);
    }

    @Override
    public void clearListeners() {
        // Drops queued sign-in callbacks without answering them and forgets the user-info
        // callback.
        synchronized (signInLock) {
            signInCallbacks.clear();
        }
        userInfoCallback = null;
    }


    public void getProfileDrawable(String id, Callback callback) {
    }

    public void inviteFriends(String message) {
    }

    public List<String> getFriendIDs() {
        return Collections.emptyList();
    }

    public String getFriendDisplayName(String id) {
        return "";
    }

    public void showAchievements() {}

    @Override
    public void reportTotalHeroPowerToLeaderboard(final int totalHeroPower) {}

    @Override
    public void achievementUpdate(int progress, String id) {}

    @Override
    public void showLeaderboard() {}
}
