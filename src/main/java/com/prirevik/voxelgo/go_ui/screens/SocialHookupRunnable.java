/*
 * Signs the player into the social services once boot is done. Game Center is tried on every boot
 * where the service exists. The two Google services are tried only when the stored boot count is
 * exactly 2.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.social.SocialService;

final class SocialHookupRunnable implements Runnable {

    final LoadingScreenHookRunnable hook;
    /** The same hook, under the name the sign-in listeners read it by. */
    final LoadingScreenHookRunnable hookup;

    SocialHookupRunnable(LoadingScreenHookRunnable hookRunnable) {
        this.hook = hookRunnable;
        this.hookup = hookRunnable;
    }

    @Override
    public final void run() {
        System.out.println("Running Social Data Hookup");
        // A missing bootCount counts as 0, so neither Google sign-in runs.
        int integer = this.hook.loadingScreen.prefs.contains("bootCount") ? this.hook.loadingScreen.prefs.getInteger("bootCount") : 0;
        SocialService gameCenter = this.hook.loadingScreen.appContext.getSocialServices().getGameCenter();
        // Each service is optional; a null service is simply skipped.
        if (gameCenter != null) {
            gameCenter.signIn(new HeroPowerSignInListener(this, gameCenter));
        }
        // Google services sign in automatically only on the second boot
        SocialService googlePlus = this.hook.loadingScreen.appContext.getSocialServices().getGooglePlus();
        if (googlePlus != null && integer == 2) {
            googlePlus.signIn(new SignInRefreshListener(this, googlePlus));
        }
        SocialService googleSignIn = this.hook.loadingScreen.appContext.getSocialServices().getGoogleSignIn();
        if (googleSignIn != null && integer == 2) {
            googleSignIn.signIn(new SignInSyncListener(this, googleSignIn));
        }
    }
}
