/*
 * Closes its MerchantPurchaseDialog when run; animateShardProgress schedules it 1.5 seconds after
 * a stone purchase.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

final class PurchaseCloseTask implements Runnable {
   private MerchantPurchaseDialog dialog;

   PurchaseCloseTask(MerchantPurchaseDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void run() {
      this.dialog.close();
   }
}
