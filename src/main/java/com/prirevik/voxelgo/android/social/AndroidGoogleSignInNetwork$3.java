package com.prirevik.voxelgo.android.social;

import com.prirevik.voxelgo.social.SignInCallback;

/**
 * Posted once per queued callback by handleSignInResult, and always reports success.
 */
class AndroidGoogleSignInNetwork$3 implements Runnable {
    final AndroidGoogleSignInNetwork network;
    final SignInCallback callback;

    AndroidGoogleSignInNetwork$3(AndroidGoogleSignInNetwork network, SignInCallback callback) {
        this.network = network;
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.onSignIn(true);
    }
}
