/*
 * Rebuilds the merchant screen's content when a CounterAction event arrives with a count of 1 or
 * 23 (count minus one is 0 or 22); every other count is ignored.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.events.CounterAction;
import com.prirevik.voxelgo.game.events.Listener;
import com.prirevik.voxelgo.game.events.PooledEvent;

final class MerchantEventListener implements Listener {
   private MerchantScreen screen;

   MerchantEventListener(MerchantScreen screen) {
      this.screen = screen;
   }
   
   @Override
   public final void onEvent(PooledEvent event) {
      // counter kinds are numbered from 1
      switch(((CounterAction)event).getCount() - 1) {
      case 0:
      case 22:
         this.screen.onShowContent();
      default:
      }
   }
}
