/*
 * Saves one notification type's preference from its check button. Each change event writes
 * isChecked into NotificationPref.fromType for that type, and SettingsScreen creates it only for
 * types where fromType returns a preference.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.localization.NotificationPref;
import com.prirevik.voxelgo.network.messages.NotificationType;

final class SettingToggleListener extends ChangeListener {
    private NotificationType setting;

    SettingToggleListener(SettingsScreen parent, NotificationType setting) {
        this.setting = setting;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        NotificationPref.fromType(this.setting).setEnabled(((Button) actor).isChecked());
    }
}
