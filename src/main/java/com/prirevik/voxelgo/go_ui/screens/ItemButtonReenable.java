/*
 * Ends the refresh-item button's three-second cooldown by re-enabling it unconditionally, with no
 * cost check.
 */
package com.prirevik.voxelgo.go_ui.screens;

final class ItemButtonReenable implements Runnable {
   
   private ItemButtonListener listener;

   ItemButtonReenable(ItemButtonListener listener) {
      this.listener = listener;
   }

   @Override
   public final void run() {
      this.listener.screen.itemButton.setDisabled(false);
   }
}
