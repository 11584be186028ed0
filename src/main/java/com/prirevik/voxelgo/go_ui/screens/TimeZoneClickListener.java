/*
 * Opens the screen's time zone picker when the time zone button is tapped; the chosen zone comes
 * back through TimeZoneSelectionCallback.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class TimeZoneClickListener extends ClickTapListener {
   private CreateGuildScreen owner;

   TimeZoneClickListener(CreateGuildScreen screen) {
      this.owner = screen;
   }

   @Override
   public final void onTap(InputEvent event) {
      this.owner.openTimeZonePicker();
   }
}
