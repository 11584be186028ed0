/*
 * Tap listener for the guild settings save button: each tap calls createGuild on the screen, which
 * sends the edit message.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class SettingsClickListener extends ClickTapListener {
    private GuildSettingsScreen screen;

    SettingsClickListener(GuildSettingsScreen guildSettingsScreen) {
        this.screen = guildSettingsScreen;
    }

    @Override
    public final void onTap(InputEvent inputEvent) {
        this.screen.createGuild();
    }
}
