/*
 * Listener that takes the messages list from a MailMessageUpdate and passes it to
 * playerState.setMails; the update itself is not queued.
 */
package com.prirevik.voxelgo;

import com.prirevik.grunt.net.Connection;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.net.MessageListener;
import com.prirevik.voxelgo.network.messages.MailMessageUpdate;

final class ItemHandler implements MessageListener {
    private GameMain game;

    ItemHandler(GameMain game) {
        super();
        this.game = game;
    }

    @Override
    public void onReceive(Connection connection, Message message) {
        // A message of any other type fails this cast with ClassCastException.
        MailMessageUpdate update = (MailMessageUpdate)message;
        this.game.playerState.setMails(update.messages);
    }
}
