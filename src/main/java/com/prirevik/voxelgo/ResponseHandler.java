/*
 * Listener that casts each incoming message to ContestRankings and passes it unchanged to the
 * game's applyContestRankings. A message of any other type fails the cast.
 */
package com.prirevik.voxelgo;

import com.prirevik.grunt.net.Connection;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.net.MessageListener;
import com.prirevik.voxelgo.network.messages.ContestRankings;

final class ResponseHandler implements MessageListener {
    private GameMain game;

    ResponseHandler(GameMain game) {
        this.game = game;
    }

    public final void onReceive(Connection from, Message message) {
        ContestRankings rankings = (ContestRankings)message;
        this.game.applyContestRankings(rankings);
    }
}
