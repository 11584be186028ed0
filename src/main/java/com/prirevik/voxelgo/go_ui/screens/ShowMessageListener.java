/*
 * Tap handler that shows a sticky not-enough-stamina message on the level info screen.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;

final class ShowMessageListener extends ClickTapListener {
   private CampaignLevelInfoScreen screen;

   ShowMessageListener(CampaignLevelInfoScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void onTap(InputEvent event) {
      this.screen.showErrorMessageSticky(AboutLabels.notEnoughStamina, false);
   }
}
