/*
 * Listens to the chat text field: each text change refreshes the send button's color, and a typed
 * line ending sends the field's text to the panel's current channel and guild, then clears the
 * field and reopens the default channel.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.common.ui.widgets.TextFieldListener;
import com.prirevik.voxelgo.game.dungeon.UnitData;

import java.util.ArrayList;

/** Handler for the input from the player to send a chat message */
final class ChatInputHandler implements TextFieldListener {
    private GuildChatPanel owner;

    ChatInputHandler(GuildChatPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void onTextChanged(String newText) {
        owner.updateButtonColor();
    }

    @Override
    public final void onCharTyped(char newChar) {
        // Either line-ending char counts as Enter; the text is sent even when blank, and in
        // sparring mode an empty unit list goes with it instead of the selector's units.
        if (newChar == '\r' || newChar == '\n') {
            GuildChatPanel.sendMessage(owner, owner.chatField.getText(),
                    owner.channel, GuildChatPanel.getGuildId(owner),
                    owner.sparringMode ? new ArrayList<UnitData>() : owner.lineupSelector.getUnits());
            owner.chatField.clear();
            owner.openChannel(GuildChatPanel.DEFAULT_CHANNEL, GuildChatPanel.getGuildId(owner), true);
        }
    }
}
