/*
 * Returns from the lineup selector view that SendLineupsListener builds, reopening the default
 * channel for the parent panel's guild with true as the last argument.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

/** For returning to chat */
final class BackToChatListener extends ClickTapListener {
    private SendLineupsListener parent;

    BackToChatListener(SendLineupsListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onTap(InputEvent event) {
        parent.chatWindow.openChannel(GuildChatPanel.DEFAULT_CHANNEL, GuildChatPanel.getGuildId(parent.chatWindow), true);
    }
}
