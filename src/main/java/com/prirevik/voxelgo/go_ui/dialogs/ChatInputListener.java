/*
 * Sends the chat input when Enter is typed and refreshes the window's indicator color on every
 * text change.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.common.ui.widgets.TextFieldListener;
import com.prirevik.voxelgo.game.dungeon.UnitData;

import java.util.ArrayList;
import java.util.List;

final class ChatInputListener implements TextFieldListener {

    private ChatWindow chatWindow;

    ChatInputListener(ChatWindow chatWindow) {
        this.chatWindow = chatWindow;
    }

    @Override
    public void onCharTyped(final char c) {
        // Both carriage return and line feed count as submit.
        if (c == '\r' || c == '\n') {
            // In sparring mode no attachments go out, because an empty list replaces the
            // attachment bar's units.
            final List<UnitData> selectedUnits = chatWindow.sparringMode ? new ArrayList<UnitData>() : chatWindow.attachmentBar
                    .getUnits();
            ChatWindow.sendMessage(chatWindow, chatWindow.inputField.getText(), chatWindow.currentChannel, chatWindow.currentPartnerId,
                    selectedUnits);
            // The field is cleared only after its text has been read for sending, since clearing
            // first would send empty text.
            chatWindow.inputField.clear();
            chatWindow.openChannel(ChatWindow.RETURN_CHANNEL, chatWindow.currentPartnerId);
        }
    }

    @Override
    public void onTextChanged(String text) {
        chatWindow.updateIndicatorColor();
    }
}
