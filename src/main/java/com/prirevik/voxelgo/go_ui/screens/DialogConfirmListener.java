package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.Callback;
import com.prirevik.voxelgo.go_ui.dialogs.ConfirmDialog;
import com.prirevik.voxelgo.network.messages.LeaveGuildMessage;

import com.prirevik.voxelgo.GameHolder;

/**
 * Leaving the guild was confirmed: the dialog closes, the main menu comes back and the server is
 * told.
 */
final class DialogConfirmListener implements Callback {
    private GuildSummaryScreen screen;
    private ConfirmDialog dialog;

    DialogConfirmListener(GuildSummaryScreen screen, ConfirmDialog dialog) {
        this.screen = screen;
        this.dialog = dialog;
    }

    @Override
    public final void execute() {
        this.dialog.close();
        this.screen.screenManager.bringToTop(MainMenuScreen.class);
        GameHolder.game.getNetwork().send(new LeaveGuildMessage());
    }
}
