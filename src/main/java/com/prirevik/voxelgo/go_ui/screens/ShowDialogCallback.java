package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.dialogs.ChoiceCallback;

/**
 * Routes popup choices (the popup's buttons in order: leave, view guilds, manage): first leaves,
 * second opens guild search, third opens settings for the
 * current guild info.
 */
final class ShowDialogCallback implements ChoiceCallback {
    private GuildOptionsListener listener;

    ShowDialogCallback(GuildOptionsListener listenerParam) {
        this.listener = listenerParam;
    }

    @Override
    public final void onFirst() {
        this.listener.screen.leaveGuild();
    }

    @Override
    public final void onSecond() {
        this.listener.screen.screenManager.showScreen(new GuildSearchScreen());
    }

    @Override
    public final void onThird() {
        this.listener.screen.screenManager.showScreen(new GuildSettingsScreen(this.listener.screen.guildInfo.guildInfo));
    }
}
