/*
 * Tap listener on the detail panel's right-hand arrow. It calls onStart on the panel's
 * HeroListListener screen.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class NextHeroListener extends ClickTapListener {
   private HeroDetailPanel panel;

   NextHeroListener(HeroDetailPanel panel) {
      this.panel = panel;
   }

   @Override
   public final void onTap(InputEvent event) {
      this.panel.screen.onStart();
   }
}
