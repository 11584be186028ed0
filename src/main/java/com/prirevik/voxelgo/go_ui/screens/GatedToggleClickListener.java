/*
 * Handles taps on a settings row: when the gate is null or met, it toggles the row's check button
 * and plays the pill-button sound. Toggling raises the button's change event, which the row's
 * preference listener turns into a saved setting.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class GatedToggleClickListener extends ClickTapListener {
   private Condition gate;
   private Button button;

   GatedToggleClickListener(SettingsScreen parent, Condition gate, Button button) {
      this.gate = gate;
      this.button = button;
   }

   @Override
   public final void onTap(InputEvent event) {
      if(this.gate == null || this.gate.isMet()) {
         this.button.toggle();
         com.prirevik.voxelgo.GameHolder.game.getSoundManager().play(SoundId.ui_pill_button);
      }

   }
}
