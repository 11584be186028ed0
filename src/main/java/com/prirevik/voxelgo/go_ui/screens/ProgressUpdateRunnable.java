/*
 * Applies one download progress step to a LoadingScreen. The bar advances by a quarter of the
 * percent gained since the last step. The status label shows finishing text at 99, complete text
 * at 100, or otherwise the percent with a timing text.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.about.AboutLabels;

final class ProgressUpdateRunnable implements Runnable {
   private LoadingScreen owner;
   private int percent;
   private long startTime;
   private long endTime;

   ProgressUpdateRunnable(LoadingScreen owner, int percent, long startTime, long endTime) {
      this.owner = owner;
      this.percent = percent;
      this.startTime = startTime;
      this.endTime = endTime;
   }

   @Override
   public final void run() {
      // Example: going from 40 to 60 percent adds 0.05, so 0 to 100 adds 0.25 in all.
      this.owner.progress = this.owner.progress + (this.percent - this.owner.updatePercent) / 100.0F * 0.25F;
      this.owner.updatePercent = this.percent;
      // Progress and the stored percent update even when there is no status label.
      if(this.owner.statusLabel != null) {
         if(this.percent == 99) {
            this.owner.setStatusText(AboutLabels.PROGRESS_FINISHING);
         } else if(this.percent == 100) {
            this.owner.setStatusText(AboutLabels.PROGRESS_COMPLETE);
         } else {
            this.owner.setStatusText(AboutLabels.PROGRESS_FORMAT.format(Integer.valueOf(this.percent), LoadingScreen.formatDownloadProgress(this.startTime, this.endTime)));
         }
      }

   }
}
