/*
 * Runs on the render thread after a successful stamina prompt and starts the raid through the
 * chain of callback, listener, table and source.
 */
package com.prirevik.voxelgo.go_ui.widgets;

final class StaminaResultRunnable implements Runnable {
   private StaminaResultCallback callback;

   StaminaResultRunnable(StaminaResultCallback callback) {
      this.callback = callback;
   }

   @Override
   public final void run() {
      this.callback.listener.panel.raidSource.onRaid();
   }
}
