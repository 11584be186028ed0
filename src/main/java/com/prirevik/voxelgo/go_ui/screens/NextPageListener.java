/*
 * Moves the selector one page to the right, keeping the bullet indicator, the scroll position
 * (width × index) and the arrow visibility in step. A tap on the last page does nothing.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class NextPageListener extends ClickTapListener {
   private MountainSelectScreen screen;

   NextPageListener(MountainSelectScreen mountainScreen) {
      this.screen = mountainScreen;
   }

   @Override
   public final void onTap(InputEvent inputEvent) {
      // For example, from page 0 the index becomes 1, scroll x becomes the window width, the next
      // arrow hides and the previous arrow shows.
      if(this.screen.pageIndex <= 0) {
         this.screen.pageIndex++;
         this.screen.pageIndicator.onPageChanged(this.screen.pageIndex);
         this.screen.scrollPane.setScrollX((float)(Gdx.graphics.getWidth() * this.screen.pageIndex));
         this.screen.nextButton.setVisible(this.screen.pageIndex <= 0);
         this.screen.prevButton.setVisible(this.screen.pageIndex > 0);
      }

   }
}
