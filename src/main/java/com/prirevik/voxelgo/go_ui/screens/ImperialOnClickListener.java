/*
 * On a tap, toggles the imperial check button and stores false in USE_METRIC. Because
 * SettingsScreen's group keeps exactly one button checked, tapping while imperial is already
 * checked leaves it checked.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.localization.NotificationPref;

final class ImperialOnClickListener extends ClickTapListener {
   private Button button;

   ImperialOnClickListener(SettingsScreen parent, Button button) {
      this.button = button;
   }

   @Override
   public final void onTap(InputEvent event) {
      this.button.toggle();
      NotificationPref.USE_METRIC.setEnabled(false);
   }
}
