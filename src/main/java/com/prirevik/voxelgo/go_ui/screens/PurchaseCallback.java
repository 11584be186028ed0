/*
 * Passed into the purchase dialog. Its onAction plays the purchase sound and redraws the
 * merchant's stock rows through the owning click listener's screen.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.asset.SoundId;

/** An action to take upon completing a purchase */
final class PurchaseCallback implements ActionCallback {
   private MerchantItemClickListener owner;
   
   PurchaseCallback(MerchantItemClickListener owner) {
      this.owner = owner;
   }
   
   @Override
   public final void onAction() {
      com.prirevik.voxelgo.GameHolder.game.getSoundManager().play(SoundId.purchase_diamonds);
      this.owner.screen.rebuildItemRows();
   }
   
}
