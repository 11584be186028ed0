/*
 * Callback that rebuilds content on the screen held by a RaidClickListener, reaching it through
 * that listener's screen field.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.Callback;

final class RefreshOne implements Callback {
   private RaidClickListener listener;

   RefreshOne(RaidClickListener listener) {
      this.listener = listener;
   }

   @Override
   public final void execute() {
      this.listener.screen.onShowContent();
   }
}
