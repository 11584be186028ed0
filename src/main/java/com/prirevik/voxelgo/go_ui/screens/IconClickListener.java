/*
 * Opens the icon selector with the screen's current icon when the icon is tapped. When
 * canChangeIcon returns false, it shows the cannot-change message instead.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.dialogs.EmoteSelectorPanel;

final class IconClickListener extends ClickTapListener {
   /**
    * Package-visible so IconSelectionCallback can reach the screen through this listener.
    */
   final CreateGuildScreen owner;

   IconClickListener(CreateGuildScreen screen) {
      this.owner = screen;
   }

   @Override
   public final void onTap(InputEvent event) {
      if(this.owner.canChangeIcon()) {
         (new EmoteSelectorPanel(this.owner.iconType, new IconSelectionCallback(this))).show();
      } else {
         this.owner.showErrorMessage(AboutLabels.cannotChangeMessage);
      }

   }
}
