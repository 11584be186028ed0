/*
 * Handles a tap on the back arrow of the attachment view by reopening the chat window's return
 * channel for the current partner.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class ChatBackListener extends ClickTapListener {

    /**
     * Used only to reach its chatWindow field.
     */
    private ChatSendClickListener clickListener;

    ChatBackListener(ChatSendClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onTap(InputEvent event) {
        this.clickListener.chatWindow.openChannel(ChatWindow.RETURN_CHANNEL, this.clickListener.chatWindow.currentPartnerId);
    }
}
