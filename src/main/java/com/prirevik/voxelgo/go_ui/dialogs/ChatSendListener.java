/*
 * On tap, reopens the panel's default channel for the panel's guild, passing true as the last
 * argument; it sends no message itself.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

/** Reopens the default channel */
final class ChatSendListener extends ClickTapListener {
    private GuildChatPanel chatWindow;

    ChatSendListener(GuildChatPanel chatWindow) {
        this.chatWindow = chatWindow;
    }

    @Override
    public final void onTap(InputEvent event) {
        chatWindow.openChannel(GuildChatPanel.DEFAULT_CHANNEL, GuildChatPanel.getGuildId(chatWindow), true);
    }
}
