/*
 * Whatever the sign-in outcome, requests social user info for the current player's user id through
 * the owner screen's app context, with this social service and a null second argument.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.social.SignInCallback;
import com.prirevik.voxelgo.social.SocialService;

final class SignInSyncListener implements SignInCallback {
   private SocialHookupRunnable owner;
   private SocialService profile;

   SignInSyncListener(SocialHookupRunnable owner, SocialService profile) {
      this.owner = owner;
      this.profile = profile;
   }

   @Override
   public final void onSignIn(boolean signedIn) {
      this.owner.hookup.screen.appContext.requestSocialUserInfo(this.profile, null, this.owner.hookup.screen.appContext.getPlayer().getUserId());
   }
}
