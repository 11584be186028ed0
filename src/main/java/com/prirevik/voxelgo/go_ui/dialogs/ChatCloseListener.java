/*
 * Closes the chat window it was built with whenever its actor fires a change event, such as a
 * click on a close button.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class ChatCloseListener extends ChangeListener {

    private ChatWindow chatWindow;

    ChatCloseListener(ChatWindow fChatWindow) {
        chatWindow = fChatWindow;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        chatWindow.close();
    }
}
