/*
 * Task run by the progress dialog: it sets the panel's current unit again with force true, which
 * rebuilds the 3D portrait.
 */
package com.prirevik.voxelgo.go_ui.widgets;

final class ForcedDetailRunnable implements Runnable {
   private ForcedDetailClickListener listener;

   ForcedDetailRunnable(ForcedDetailClickListener listener) {
      this.listener = listener;
   }

   @Override
   public final void run() {
      this.listener.panel.setUnit(this.listener.panel.unit, true);
   }
}
