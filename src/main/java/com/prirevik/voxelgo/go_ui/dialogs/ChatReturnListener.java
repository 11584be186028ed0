/*
 * On tap, reopens the chat window's return channel with the current partner id, the same step the
 * send and back handlers end with.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class ChatReturnListener extends ClickTapListener {

    private ChatWindow chatWindow;

    ChatReturnListener(ChatWindow chatWindow) {
        this.chatWindow = chatWindow;
    }

    @Override
    public void onTap(InputEvent event) {
        chatWindow.openChannel(ChatWindow.RETURN_CHANNEL, chatWindow.currentPartnerId);
    }
}
