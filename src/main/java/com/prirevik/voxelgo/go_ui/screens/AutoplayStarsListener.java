/*
 * Tap handler that shows a sticky error message on the level info screen, using the localized text
 * under the key AUTOPLAY_STARS_REQUIREMENT.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.localization.LocalizedStrings;

final class AutoplayStarsListener extends ClickTapListener {
   private CampaignLevelInfoScreen screen;

   AutoplayStarsListener(CampaignLevelInfoScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void onTap(InputEvent event) {
      this.screen.showErrorMessageSticky(LocalizedStrings.getKoreanFeature("AUTOPLAY_STARS_REQUIREMENT"), false);
   }
}
