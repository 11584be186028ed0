/*
 * Tween callback queued by DiamondPurchaseListener that, when fired, refreshes the parent of the
 * listener's EventPanel, redrawing it after the diamond icon animation.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class PurchaseAnimationEnd implements TweenCallback {
   private DiamondPurchaseListener owner;

   PurchaseAnimationEnd(DiamondPurchaseListener owner) {
      this.owner = owner;
   }

   @Override
   public final void onEvent(int type, BaseTween<?> source) {
      this.owner.owner.parent.refresh();
   }
}
