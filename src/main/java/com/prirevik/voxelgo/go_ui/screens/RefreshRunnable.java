/*
 * Runnable that rebuilds the campaign screen's content when run, for callers that expect a
 * Runnable.
 */
package com.prirevik.voxelgo.go_ui.screens;

final class RefreshRunnable implements Runnable {
   private CampaignScreen screen;

   RefreshRunnable(CampaignScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void run() {
      this.screen.onShowContent();
   }
}
