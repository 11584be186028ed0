/*
 * Runs the refresh of the RewardListDialog held by RefreshCallback once the application thread
 * executes the posted runnable.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

final class RefreshRunnable implements Runnable {
   private RefreshCallback owner;

   RefreshRunnable(RefreshCallback owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      this.owner.owner.refresh();
   }
}
