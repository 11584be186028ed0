/*
 * Listener for SigninRewards messages. It stores the received sign-in state in DailySignin, lets
 * DailySignin reset the player's state if it has expired, and then posts a simple event on the
 * EventBus.
 */
package com.prirevik.voxelgo;

import com.prirevik.grunt.net.Connection;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.net.MessageListener;
import com.prirevik.voxelgo.game.combat.DailySignin;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.network.messages.SigninRewards;

final class GameStateHandler implements MessageListener {
    private GameMain game;

    GameStateHandler(GameMain game) {
        this.game = game;
    }

    public final void onReceive(Connection from, Message message) {
        SigninRewards rewards = (SigninRewards)message;
        DailySignin.setSigninState(rewards);
        // Runs after setSigninState so the expiry check sees the state that was just received.
        DailySignin.resetIfExpired(this.game.playerState);
        EventBus.post(EventFactory.newSimpleEvent());
    }
}
