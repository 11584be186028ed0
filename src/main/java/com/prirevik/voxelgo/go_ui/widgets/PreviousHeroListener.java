/*
 * Tap listener on the detail panel's left-hand arrow. It calls onStop on the panel's
 * HeroListListener screen.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class PreviousHeroListener extends ClickTapListener {
   private HeroDetailPanel panel;

   PreviousHeroListener(HeroDetailPanel panel) {
      this.panel = panel;
   }

   @Override
   public final void onTap(InputEvent event) {
      this.panel.screen.onStop();
   }
}
