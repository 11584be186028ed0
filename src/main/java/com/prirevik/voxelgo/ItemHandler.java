package com.prirevik.voxelgo;

import com.prirevik.net.core.Connection;
import com.prirevik.net.core.Message;
import com.prirevik.net.core.MessageListener;
import com.prirevik.voxelgo.network.messages.MailMessageUpdate;

final class ItemHandler implements MessageListener {
    private GameMain game;

    ItemHandler(GameMain game) {
        super();
        this.game = game;
    }

    @Override
    public void onReceive(Connection connection, Message message) {
        MailMessageUpdate update = (MailMessageUpdate)message;
        // Mail goes directly into player state. Nothing is queued.
        this.game.playerState.updateMail(update.messages);
    }
}
