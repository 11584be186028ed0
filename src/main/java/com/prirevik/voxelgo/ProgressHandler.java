/*
 * Listener for MerchantUpdate messages. It stores the update's data as the player's resource state
 * for the merchant type named in the message, with no event posted afterwards.
 */
package com.prirevik.voxelgo;

import com.prirevik.grunt.net.Connection;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.net.MessageListener;
import com.prirevik.voxelgo.network.messages.MerchantType;
import com.prirevik.voxelgo.network.messages.MerchantUpdate;

final class ProgressHandler implements MessageListener {
    private GameMain game;

    ProgressHandler(GameMain game) {
        this.game = game;
    }

    public final void onReceive(Connection from, Message message) {
        MerchantUpdate update = (MerchantUpdate)message;
        MerchantType merchantType = update.type;
        this.game.playerState.setResourceState(merchantType, update.data);
    }
}
