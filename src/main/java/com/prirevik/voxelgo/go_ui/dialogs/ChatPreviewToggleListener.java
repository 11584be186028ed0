/*
 * On tap, flips the chat window's preview flag, stores the new value under the ChatPreviews
 * preference key and toggles the button so its look matches.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class ChatPreviewToggleListener extends ClickTapListener {

    private ChatWindow chatWindow;
    private Button button;

    ChatPreviewToggleListener(ChatWindow window, Button button) {
        chatWindow = window;
        this.button = button;
    }

    @Override
    public void onTap(InputEvent event) {
        chatWindow.chatPreviews = !chatWindow.chatPreviews;
        // The flag is inverted before saving, so the preference holds the new state.
        chatWindow.prefs.putBoolean("ChatPreviews", chatWindow.chatPreviews);
        button.toggle();
    }
}
