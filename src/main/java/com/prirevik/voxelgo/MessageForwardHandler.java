/*
 * Listener that forwards each InGameNotificationMessage to the current screen's onServerMessage.
 * It does so only when a screen manager and a current screen exist and that screen's state is not
 * DEFAULT. Otherwise the message is dropped.
 */
package com.prirevik.voxelgo;

import com.prirevik.grunt.net.Connection;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.net.MessageListener;
import com.prirevik.voxelgo.go_ui.ScreenState;
import com.prirevik.voxelgo.network.messages.InGameNotificationMessage;

final class MessageForwardHandler implements MessageListener {
    private GameMain game;

    MessageForwardHandler(GameMain game) {
        this.game = game;
    }

    public final void onReceive(Connection from, Message message) {
        InGameNotificationMessage realMsg = (InGameNotificationMessage)message;
        // The checks run left to right, so a null manager or a null screen stops the test before
        // any method is called on it.
        if(this.game.screenManager != null && this.game.screenManager.getCurrentScreen() != null && this.game.screenManager.getCurrentScreen().getScreenState() != ScreenState.DEFAULT) {
            this.game.screenManager.getCurrentScreen().onServerMessage(realMsg);
        }

    }
}
