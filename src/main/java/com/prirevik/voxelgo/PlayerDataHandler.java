/*
 * Listener for WalletData messages. It hands the message to EventManager.setEventSet together with
 * the player's bonus count, resets the daily sign-in state if it has expired, and posts a simple
 * event on the EventBus.
 */
package com.prirevik.voxelgo;

import com.prirevik.grunt.net.Connection;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.net.MessageListener;
import com.prirevik.voxelgo.game.combat.DailySignin;
import com.prirevik.voxelgo.game.combat.EventManager;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.network.messages.WalletData;

final class PlayerDataHandler implements MessageListener {
    private GameMain game;

    PlayerDataHandler(GameMain game) {
        this.game = game;
    }

    public final void onReceive(Connection from, Message message) {
        WalletData rawSpecialEvent = (WalletData)message;
        EventManager.setEventSet(rawSpecialEvent, this.game.playerState.getBonusCount());
        DailySignin.resetIfExpired(this.game.playerState);
        EventBus.post(EventFactory.newSimpleEvent());
    }
}
