/*
 * Holds one optional SocialService per sign-in service as a plain mutable holder. Each setter
 * stores its argument as given and the matching getter returns it with no checks, so callers must
 * handle null for any service never set.
 */
package com.prirevik.voxelgo.social;

/**
 * The social services of this host, each null where the host has none; the host's launcher sets
 * those it has.
 */
public class SocialAccounts {
   /**
    * Each field stays null until its setter runs; passing null to a setter clears it again.
    */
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

   public void setFacebook(SocialService facebook) {
      this.facebook = facebook;
   }

   public void setGameCenter(SocialService gameCenter) {
      this.gameCenter = gameCenter;
   }

   public void setGameCircle(SocialService gameCircle) {
      this.gameCircle = gameCircle;
   }

   public void setGooglePlus(SocialService googlePlus) {
      this.googlePlus = googlePlus;
   }

   public void setGoogleSignIn(SocialService googleSignIn) {
      this.googleSignIn = googleSignIn;
   }
}
