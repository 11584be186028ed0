/*
 * Shows the cannot-change message when the disabled description field is tapped. The screen
 * attaches this listener only when canEditDescription returns false.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;

final class DescriptionClickListener extends ClickTapListener {
   private CreateGuildScreen owner;

   DescriptionClickListener(CreateGuildScreen screen) {
      this.owner = screen;
   }

   @Override
   public final void onTap(InputEvent event) {
      this.owner.showErrorMessage(AboutLabels.cannotChangeMessage);
   }
}
