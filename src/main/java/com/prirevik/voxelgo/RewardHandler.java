/*
 * Listener for HeroLineupUpdate messages. It sets the player's slot state for the update's type to
 * the received lineup, and posts no event.
 */
package com.prirevik.voxelgo;

import com.prirevik.grunt.net.Connection;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.net.MessageListener;
import com.prirevik.voxelgo.network.messages.HeroLineupUpdate;

final class RewardHandler implements MessageListener {

    private GameMain game;

    RewardHandler(GameMain game) {
        this.game = game;
    }

    public final void onReceive(Connection from, Message message) {
        HeroLineupUpdate rewards = (HeroLineupUpdate) message;
        this.game.playerState.setSlotState(rewards.type, rewards.lineup);
    }

}
