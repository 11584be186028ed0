/*
 * Tap handler for the right-hand arrow. It moves the screen to the next available merchant,
 * wrapping from the last to the first.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class NextMerchantClickListener extends ClickTapListener {
   private MerchantScreen screen;

   NextMerchantClickListener(MerchantScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void onTap(InputEvent event) {
      this.screen.cycleMerchant(1);
   }
}
