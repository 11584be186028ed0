/*
 * Starts through the screen's access$4000 hook on tap. If the screen lacks enough stars and
 * getNextVipResetLevel returns zero or less, it shows a sticky no-elite-resets message instead.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;

final class StartBattleListener extends ClickTapListener {
   private CampaignLevelInfoScreen screen;

   StartBattleListener(CampaignLevelInfoScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void onTap(InputEvent event) {
      if(!this.screen.hasEnoughStars() && this.screen.getNextVipResetLevel() <= 0) {
         this.screen.showErrorMessageSticky(AboutLabels.noEliteResets, false);
      } else {
         CampaignLevelInfoScreen.access$4000(this.screen);
      }

   }
}
