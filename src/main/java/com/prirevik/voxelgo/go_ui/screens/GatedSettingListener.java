/*
 * Writes a button's checked state into one notification preference on each change event, but only
 * when the gate condition is met; a null gate lets every change through. SettingsScreen uses it
 * for the threat toggle.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.localization.NotificationPref;

final class GatedSettingListener extends ChangeListener {
   private Condition gate;
   private NotificationPref setting;

   GatedSettingListener(SettingsScreen parent, Condition gate, NotificationPref setting) {
      this.gate = gate;
      this.setting = setting;
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      if(this.gate == null || this.gate.isMet()) {
         this.setting.setEnabled(((Button)actor).isChecked());
      }

   }
}
