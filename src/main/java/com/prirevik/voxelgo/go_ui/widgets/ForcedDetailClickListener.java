/*
 * Handles taps on the detail panel's additional-content button by opening a ProgressDialog whose
 * task, ForcedDetailRunnable, re-applies the panel's current unit with a forced portrait rebuild.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.dialogs.ProgressDialog;

final class ForcedDetailClickListener extends ClickTapListener {
   /**
    * Package-visible so the runnable created in onTap can reach the panel through this listener.
    */
   final HeroDetailPanel panel;

   ForcedDetailClickListener(HeroDetailPanel panel) {
      this.panel = panel;
   }

   @Override
   public final void onTap(InputEvent event) {
      (new ProgressDialog("HeroDetailScreen-Forced", new ForcedDetailRunnable(this), true)).show();
   }
}
