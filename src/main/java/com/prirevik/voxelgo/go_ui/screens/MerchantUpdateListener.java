/*
 * Responds to any DefaultAction event by rebuilding the merchant screen's content. It reports the
 * view time to the server only while this screen is the current one.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.events.Listener;
import com.prirevik.voxelgo.game.events.PooledEvent;

final class MerchantUpdateListener implements Listener {
   private MerchantScreen screen;

   MerchantUpdateListener(MerchantScreen screen) {
      this.screen = screen;
   }
   
   @Override
   public final void onEvent(PooledEvent event) {
      this.screen.onShowContent();
      if(this.screen.screenManager.getCurrentScreen() == this.screen) {
         this.screen.sendViewTime();
      }

   }
}
