package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.dialogs.ChatWindow;
import com.prirevik.voxelgo.network.messages.ChatChannel;

/**
 * A tap on the header of a personal chat closes the conversation and goes back to the friends
 * list of the chat window that holds the row.
 */
final class CloseClickListener extends ClickTapListener {
    private StatusRow row;

    CloseClickListener(StatusRow row) {
        this.row = row;
    }

    @Override
    public final void onTap(InputEvent event) {
        ChatWindow window = this.row.firstAscendant(ChatWindow.class);
        if (window != null) {
            window.openChannel(ChatChannel.PERSONAL_MESSAGE, 0L);
        }
    }
}
