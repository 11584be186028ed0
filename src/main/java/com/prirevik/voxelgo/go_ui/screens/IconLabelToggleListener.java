/*
 * Handles taps on the icon-label row of DungeonMapPanel. It flips the check button, saves the new
 * state under DUNGEON_ICON_LABEL_TOGGLE, and shows or hides the map labels to match.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class IconLabelToggleListener extends com.prirevik.voxelgo.go_ui.ClickTapListener {

   private DungeonMapPanel screen;
   private Button toggleButton;
   private Table container;


   IconLabelToggleListener(DungeonMapPanel screen, Button toggleButton, Table container) {
      this.screen = screen;
      this.toggleButton = toggleButton;
      this.container = container;
   }

   @Override
   public final void onTap(InputEvent event) {
      this.toggleButton.toggle();
      this.screen.prefs.putBoolean("DUNGEON_ICON_LABEL_TOGGLE", this.toggleButton.isChecked());
      // flush writes the preference to storage; without it, the change may not persist across app
      // restarts.
      this.screen.prefs.flush();
      this.screen.iconLabel.setMapEnabled(this.toggleButton.isChecked());
      // Reports the row, not the button, as the pressed control, so a tutorial step keyed to
      // ICON_LABELS_CHECKBOX advances.
      com.prirevik.voxelgo.game.tutorial.TutorialEventBuilder.firePressButton(this.container);
   }
}
