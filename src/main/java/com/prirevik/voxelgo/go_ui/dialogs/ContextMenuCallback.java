/*
 * Runs when the confirm dialog passes back a user ID: notifies the listener's chat callback
 * through onReport if one is set, sends a request to kick that user from the guild, and closes the
 * listener's menu.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.network.messages.KickFromGuildMessage;

final class ContextMenuCallback implements LongCallback {
    private ContextMenuListener listener;

    ContextMenuCallback(ContextMenuListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onSelect(long id) {
        if (this.listener.callback != null) {
            this.listener.callback.onReport(id);
        }
        KickFromGuildMessage message = new KickFromGuildMessage();
        message.userToKick = id;
        com.prirevik.voxelgo.GameHolder.game.getNetwork().send(message);
        this.listener.menu.close();
    }
}
