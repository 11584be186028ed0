package com.prirevik.voxelgo.go_ui.dialogs;

final class PurchaseAnimationEnd implements a.a.m {
   private DiamondPurchaseListener owner;

   PurchaseAnimationEnd(DiamondPurchaseListener owner) {
      this.owner = owner;
   }

   @Override
   public final void a(int type) {
      // Ignores the callback type and refreshes the panel's parent.
      this.owner.owner.parent.refresh();
   }
}
