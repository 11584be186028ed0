/*
 * Flips appContext.autoExpedition on each change and shows the new value on the expedition label.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.LabeledButton;

final class ToggleAutoExpeditionListener extends ChangeListener {
   private DebugMenuScreen screen;
   private LabeledButton autoLabel;
   private LabeledButton expeditionLabel;

   ToggleAutoExpeditionListener(DebugMenuScreen screen, LabeledButton autoLabel, LabeledButton expeditionLabel) {
      this.screen = screen;
      this.autoLabel = autoLabel;
      this.expeditionLabel = expeditionLabel;
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      this.screen.appContext.autoExpedition = !this.screen.appContext.autoExpedition;
      // Only the switch to true forces alwaysAuto on and rewrites the auto label; switching back
      // to false keeps alwaysAuto as it was, so after on then off the auto label stays at Auto:
      // true.
      if(this.screen.appContext.autoExpedition) {
         this.screen.appContext.alwaysAuto = true;
         this.autoLabel.setText("Auto: " + this.screen.appContext.alwaysAuto);
      }

      this.expeditionLabel.setText("AutoExpedition: " + this.screen.appContext.autoExpedition);
   }
}
