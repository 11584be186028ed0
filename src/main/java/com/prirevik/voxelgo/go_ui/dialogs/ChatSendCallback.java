/*
 * Receives the result of a lineup challenge. On accept it turns the lineup's hero types into the
 * player's hero data and sends them with the typed text; on cancel it only refreshes the indicator
 * color.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.GameHolder;

import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.go_ui.widgets.ChallengeListener;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.LineupMessage;

import java.util.ArrayList;
import java.util.List;

final class ChatSendCallback implements ChallengeListener {

    private ChatWindow chatWindow;

    ChatSendCallback(ChatWindow window) {
        chatWindow = window;
    }

    @Override
    public void onAccept(LineupMessage lineup) {
        final List<UnitData> selectedUnits = new ArrayList<UnitData>();
        boolean validAttachments = false;
        // Every hero type is added, DEFAULT included, and validAttachments turns true once any
        // entry differs from DEFAULT.
        for (CharacterType charType : lineup.heroes) {
            selectedUnits.add(GameHolder.game.getPlayer().getHero(charType));
            validAttachments |= charType != CharacterType.DEFAULT;
        }
        // Sends only when there is a real hero or non-blank text; an all-DEFAULT lineup with blank
        // text leaves the field untouched.
        if (validAttachments || !chatWindow.inputField.getText().trim().isEmpty()) {
            ChatWindow.sendMessage(chatWindow, chatWindow.inputField.getText(), chatWindow.currentChannel, chatWindow.currentPartnerId,
                    selectedUnits);
            chatWindow.inputField.clear();
            chatWindow.openChannel(ChatWindow.RETURN_CHANNEL, chatWindow.currentPartnerId);
        }
    }

    @Override
    public void onCancel() {
        chatWindow.updateIndicatorColor();
    }
}
