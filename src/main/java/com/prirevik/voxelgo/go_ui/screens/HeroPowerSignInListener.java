/*
 * On each sign-in result it asks the owner screen's app context for the social user info of the
 * current player's user id. Only when sign-in succeeded does it total the power of every unit in
 * the game player's inventories and report that total through the same social service.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.network.messages.HeroData;
import com.prirevik.voxelgo.social.SignInCallback;
import com.prirevik.voxelgo.social.SocialService;

import java.util.Iterator;

final class HeroPowerSignInListener implements SignInCallback {
   private SocialHookupRunnable owner;
   private SocialService profile;

   HeroPowerSignInListener(SocialHookupRunnable owner, SocialService profile) {
      this.owner = owner;
      this.profile = profile;
   }

   @Override
   public final void onSignIn(boolean signedIn) {
      this.owner.hookup.screen.appContext.requestSocialUserInfo(this.profile, null, this.owner.hookup.screen.appContext.getPlayer().getUserId());
      if(signedIn) {
         // sum the power of every hero for the leaderboard
         int totalPower = 0;

         UnitData hero;
         // Power is added in the loop's update step, after each cast; an empty inventory reports
         // 0.
         for(Iterator heroes = com.prirevik.voxelgo.GameHolder.game.getPlayer().getInventories().iterator(); heroes.hasNext(); totalPower += hero.getPower()) {
            hero = (UnitData)heroes.next();
         }

         this.profile.reportTotalHeroPowerToLeaderboard(totalPower);
      }

   }
}
