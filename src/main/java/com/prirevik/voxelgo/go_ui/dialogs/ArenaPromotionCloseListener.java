/*
 * Closes the ArenaPromotionDialog passed to its constructor whenever a tap reaches it through
 * ClickTapListener.onTap; that dialog reference is its only state.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class ArenaPromotionCloseListener extends ClickTapListener {
   private ArenaPromotionDialog dialog;

   ArenaPromotionCloseListener(ArenaPromotionDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onTap(InputEvent event) {
      this.dialog.close();
   }
}
