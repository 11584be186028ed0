/*
 * Ends the paid refresh badge's three-second cooldown. The badge is re-enabled only when the
 * merchant refreshes with DIAMONDS or the player holds at least the refresh cost in that resource;
 * otherwise it stays disabled.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.combat.MerchantTrader;
import com.prirevik.voxelgo.game.data.misc.MerchantStats;
import com.prirevik.voxelgo.network.messages.ResourceType;

final class DiamondsButtonReenable implements Runnable {
   private DiamondsButtonListener listener;

   DiamondsButtonReenable(DiamondsButtonListener listener) {
      this.listener = listener;
   }

   @Override
   public final void run() {
      // The count is read when the timer fires, so the cost checked below reflects any change to
      // it made during the cooldown.
      int refreshCount = this.listener.screen.gameSession.getNamedValue(MerchantTrader.getRefreshKey(this.listener.screen.merchant));
      int refreshCost = MerchantStats.getRefreshCost(this.listener.screen.merchant, refreshCount);
      if(MerchantStats.getRefreshResourceType(this.listener.screen.merchant) == ResourceType.DIAMONDS || this.listener.screen.gameSession.getCurrencyAmount(MerchantStats.getRefreshResourceType(this.listener.screen.merchant)) >= refreshCost) {
         this.listener.screen.diamondButton.getNormalBadge().setDisabled(false);
      }

   }
}
