/*
 * Moves the selector one page to the left, updating the bullet indicator, the scroll position
 * (width × index) and the arrow visibility together. A tap on page 0 does nothing.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class PreviousPageListener extends ClickTapListener {
   private MountainSelectScreen screen;

   PreviousPageListener(MountainSelectScreen mountainScreen) {
      this.screen = mountainScreen;
   }

   @Override
   public final void onTap(InputEvent inputEvent) {
      // Any non-zero index is decremented. For example, going from 1 to 0 sets scroll x to 0,
      // shows the next arrow and hides the previous arrow.
      if(this.screen.pageIndex != 0) {
         this.screen.pageIndex--;
         this.screen.pageIndicator.onPageChanged(this.screen.pageIndex);
         this.screen.scrollPane.setScrollX((float)(Gdx.graphics.getWidth() * this.screen.pageIndex));
         this.screen.nextButton.setVisible(this.screen.pageIndex <= 0);
         this.screen.prevButton.setVisible(this.screen.pageIndex > 0);
      }

   }
}
