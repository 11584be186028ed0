/*
 * Saves a chat channel's notification preference from its check button. Each change event writes
 * isChecked into the preference that NotificationPref.forChannel returns for the channel given at
 * construction, and SettingsScreen creates one per channel row.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.network.messages.ChatChannel;
import com.prirevik.voxelgo.localization.NotificationPref;

final class NotificationToggleListener extends ChangeListener {
    private ChatChannel type;

    NotificationToggleListener(SettingsScreen parent, ChatChannel channel) {
        this.type = channel;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        NotificationPref.forChannel(this.type).setEnabled(((Button) actor).isChecked());
    }
}
