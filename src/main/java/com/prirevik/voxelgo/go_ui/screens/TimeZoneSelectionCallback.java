/*
 * Passes the zone picked in the time zone dialog to the screen's setTimeZone, which stores it and
 * updates the button label.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.dialogs.TimeZoneCallback;

import java.util.TimeZone;

final class TimeZoneSelectionCallback implements TimeZoneCallback {
   private CreateGuildScreen owner;

   TimeZoneSelectionCallback(CreateGuildScreen screen) {
      this.owner = screen;
   }

   @Override
   public final void onTimeZoneSelected(TimeZone timeZone) {
      this.owner.setTimeZone(timeZone);
   }
}
