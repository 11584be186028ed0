/*
 * Steps the campaign screen back on tap by decrementing the current mode state's count, rebuilding
 * content and scrolling to the far right.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class DecreaseCountListener extends ClickTapListener {
   private CampaignScreen screen;

   DecreaseCountListener(CampaignScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void onTap(InputEvent event) {
      com.prirevik.voxelgo.GameHolder.game.getSoundManager().play(SoundId.ui_pill_button);
      --this.screen.getCurrentState().count;
      this.screen.onShowContent();
      // Layout must run first so getMaxX reflects the rebuilt content. Going back therefore lands
      // at the end, while going forward lands at the start. The position is then stored through
      // saveScrollPosition.
      this.screen.scrollPane.layout();
      this.screen.scrollPane.setScrollX(this.screen.scrollPane.getMaxX());
      this.screen.scrollPane.updateVisualScroll();
      this.screen.saveScrollPosition();
   }
}
