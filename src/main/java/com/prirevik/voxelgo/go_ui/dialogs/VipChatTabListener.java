/*
 * Plays the tab sound and switches the chat window to the VIP channel when the VIP tab changes.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.GameHolder;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.network.messages.ChatChannel;

final class VipChatTabListener extends ChangeListener {

    private ChatWindow chatWindow;

    VipChatTabListener(ChatWindow chatWindow) {
        this.chatWindow = chatWindow;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        GameHolder.game.getSoundManager().play(SoundId.ui_tab_button);
        // Opened with partner id 0, as the global tab does, rather than with the current partner.
        this.chatWindow.openChannel(ChatChannel.VIP, 0l);
    }
}
