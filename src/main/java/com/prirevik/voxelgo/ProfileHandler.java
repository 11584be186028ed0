/*
 * Listener for AllContestData messages. It applies each one as a delta to the player's cells
 * through GameHelper.applyStateDelta, and no event is posted afterwards.
 */
package com.prirevik.voxelgo;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.net.Connection;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.net.MessageListener;
import com.prirevik.voxelgo.network.messages.AllContestData;

final class ProfileHandler implements MessageListener {
    private GameMain game;

    ProfileHandler(GameMain game) {
        this.game = game;
    }

    public final void onReceive(Connection from, Message message) {
        AllContestData profile = (AllContestData)message;
        GameHelper.applyStateDelta(this.game.playerState.getCells(), profile);
    }
}
