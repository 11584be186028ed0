/*
 * Forwards a tap on the open button to the panel's open method, which plays the intro if needed
 * and then asks for rewards.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class ChestOpenListener extends ClickTapListener {
   private ChestRewardPanel panel;

   ChestOpenListener(ChestRewardPanel panel) {
      this.panel = panel;
   }

   @Override
   public final void onTap(InputEvent event) {
      this.panel.open();
   }
}
