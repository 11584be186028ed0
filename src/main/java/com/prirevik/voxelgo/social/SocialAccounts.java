package com.prirevik.voxelgo.social;

/**
 * The social services of this host, each null where the host has none.
 */
public class SocialAccounts {
   private SocialService facebook;
   private SocialService gameCenter;
   private SocialService gameCircle;
   private SocialService googlePlus;
   private SocialService googleSignIn;

   public SocialService getFacebook() {
      return this.facebook;
   }

   public SocialService getGameCenter() {
      return this.gameCenter;
   }

   public SocialService getGameCircle() {
      return this.gameCircle;
   }

   public SocialService getGooglePlus() {
      return this.googlePlus;
   }

   public SocialService getGoogleSignIn() {
      return this.googleSignIn;
   }
}
