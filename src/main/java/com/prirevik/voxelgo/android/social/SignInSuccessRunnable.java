/*
 * Runnable that tells one queued sign-in callback that sign-in succeeded; handleSignInResult posts
 * one per callback through UiHelper.runAfterDelay with zero delay.
 */
package com.prirevik.voxelgo.android.social;

import com.prirevik.voxelgo.social.SignInCallback;

class SignInSuccessRunnable implements Runnable {
    final AndroidGoogleSignInNetwork network;
    final SignInCallback callback;

    SignInSuccessRunnable(AndroidGoogleSignInNetwork network, SignInCallback callback) {
        this.network = network;
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.onSignIn(true);
    }
}
