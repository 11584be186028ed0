/*
 * Tap handler for the left-hand arrow. It moves to the previous available merchant, wrapping from
 * the first to the last.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class PrevMerchantClickListener extends ClickTapListener {
   private MerchantScreen screen;

   PrevMerchantClickListener(MerchantScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void onTap(InputEvent event) {
      this.screen.cycleMerchant(-1);
   }
}
