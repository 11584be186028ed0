/*
 * Opens the chest when it is touched, but only before it has been opened. It runs the same steps
 * as the panel's open method, except the tutorial event.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class ChestTouchListener extends InputListener {
   private ChestRewardPanel panel;

   ChestTouchListener(ChestRewardPanel panel) {
      this.panel = panel;
   }

   @Override
   public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      if(!this.panel.opened2) {
         this.panel.playIntro();
         this.panel.openPulse.kill();
         this.panel.idlePulse.kill();
         this.panel.applyRewards(this.panel.inventory, this.panel.rewardSource);
      }

      // Returning true claims the touch even when the chest is already open.
      return true;
   }
}
