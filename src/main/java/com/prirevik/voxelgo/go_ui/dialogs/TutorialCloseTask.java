/*
 * Closes its TutorialController when run; the controller's constructor schedules it 0.5 seconds
 * ahead when an auto-close flag is set.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

final class TutorialCloseTask implements Runnable {
   private TutorialController dialog;

   TutorialCloseTask(TutorialController dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void run() {
      this.dialog.close();
   }
}
