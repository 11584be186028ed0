package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.dialogs.ChatWindow;
import com.prirevik.voxelgo.network.messages.ChatChannel;

/**
 * Opens the personal chat with the friend of the tapped row, in the chat window that holds it.
 */
final class FriendRowListener extends ClickTapListener {
    private Table row;
    private long friendId;

    FriendRowListener(Table row, long friendId) {
        this.row = row;
        this.friendId = friendId;
    }

    @Override
    public final void onTap(InputEvent event) {
        ChatWindow window = this.row.firstAscendant(ChatWindow.class);
        if (window != null) {
            window.openChannel(ChatChannel.PERSONAL_MESSAGE, this.friendId);
        }
    }
}
