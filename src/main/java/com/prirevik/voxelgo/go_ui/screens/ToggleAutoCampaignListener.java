/*
 * Flips appContext.autoCampaign on each change and writes the new value into the campaign label.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.LabeledButton;

final class ToggleAutoCampaignListener extends ChangeListener {
   private DebugMenuScreen screen;
   private LabeledButton autoLabel;
   private LabeledButton campaignLabel;

   ToggleAutoCampaignListener(DebugMenuScreen screen, LabeledButton autoLabel, LabeledButton campaignLabel) {
      this.screen = screen;
      this.autoLabel = autoLabel;
      this.campaignLabel = campaignLabel;
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      this.screen.appContext.autoCampaign = !this.screen.appContext.autoCampaign;
      // Turning the campaign on also forces alwaysAuto to true and updates the auto label; turning
      // it off leaves alwaysAuto untouched, so after on then off the auto label still reads Auto:
      // true.
      if(this.screen.appContext.autoCampaign) {
         this.screen.appContext.alwaysAuto = true;
         this.autoLabel.setText("Auto: " + this.screen.appContext.alwaysAuto);
      }

      this.campaignLabel.setText("AutoCampaign: " + this.screen.appContext.autoCampaign);
   }
}
