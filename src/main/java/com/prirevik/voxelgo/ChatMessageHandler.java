/*
 * Network listener for mail. Each incoming message is cast to MailMessage, converted by
 * GameHelper.matchToResult and appended to the player's mail through playerState.addMail. A
 * message of any other type fails the cast.
 */
package com.prirevik.voxelgo;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.net.Connection;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.net.MessageListener;
import com.prirevik.voxelgo.network.messages.MailMessage;

final class ChatMessageHandler implements MessageListener {
    private GameMain game;

    ChatMessageHandler(GameMain game) {
        this.game = game;
    }

    public final void onReceive(Connection from, Message message) {
        MailMessage mailMessage = (MailMessage)message;
        this.game.playerState.addMail(GameHelper.matchToResult(mailMessage));
    }
}
