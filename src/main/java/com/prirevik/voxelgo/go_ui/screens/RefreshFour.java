/*
 * Callback that rebuilds the level info screen's content when executed; it holds that screen and
 * nothing else.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.Callback;

final class RefreshFour implements Callback {
   private CampaignLevelInfoScreen screen;

   RefreshFour(CampaignLevelInfoScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void execute() {
      this.screen.onShowContent();
   }
}
