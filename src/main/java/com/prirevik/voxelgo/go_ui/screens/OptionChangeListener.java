/*
 * Maps three option buttons to the chooser screen's tier, 0 for A, 1 for B and 2 for C, then
 * refreshes the slots view. Buttons are tested in A, B, C order, so the first checked one wins. If
 * none is checked, neither tier nor slots change.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class OptionChangeListener extends ChangeListener {
   private HeroChooserScreen screen;
   private Button optionAButton;
   private Button optionBButton;
   private Button optionCButton;

   OptionChangeListener(HeroChooserScreen screen, Button optionAButton, Button optionBButton, Button optionCButton) {
      this.screen = screen;
      this.optionAButton = optionAButton;
      this.optionBButton = optionBButton;
      this.optionCButton = optionCButton;
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      if(this.optionAButton.isChecked()) {
         this.screen.tier = 0;
         this.screen.slotsView.refreshSlots();
      } else if(this.optionBButton.isChecked()) {
         this.screen.tier = 1;
         this.screen.slotsView.refreshSlots();
      } else if(this.optionCButton.isChecked()) {
         this.screen.tier = 2;
         this.screen.slotsView.refreshSlots();
      }
   }
}
