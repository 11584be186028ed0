/*
 * Flips the static CombatScreen.godMode on each change and shows the result on the label as Always
 * Max Energy: followed by true or false; the screen argument is not kept.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.LabeledButton;

final class ToggleAlwaysMaxEnergyListener extends ChangeListener {
   private LabeledButton energyLabel;

   ToggleAlwaysMaxEnergyListener(DebugMenuScreen screen, LabeledButton energyLabel) {
      this.energyLabel = energyLabel;
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      CombatScreen.godMode = !CombatScreen.godMode;
      this.energyLabel.setText("Always Max Energy: " + CombatScreen.godMode);
   }
}
