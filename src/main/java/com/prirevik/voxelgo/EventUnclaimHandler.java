/*
 * Counterpart of EventClaimHandler: clears attackInProgress on the cached crypt opponent whose
 * rank matches a RemoveInProgressCryptAttackMessage, then clears pending messages of that class
 * and queues the message.
 */
package com.prirevik.voxelgo;

import com.prirevik.grunt.net.Connection;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.net.MessageListener;
import com.prirevik.voxelgo.network.messages.CryptOpponentSummary;

import java.util.Iterator;

final class EventUnclaimHandler implements MessageListener {
    private GameMain game;

    EventUnclaimHandler(GameMain game) {
        super();
        this.game = game;
    }

    @Override
    public void onReceive(Connection connection, Message message) {
        com.prirevik.voxelgo.network.messages.RemoveInProgressCryptAttackMessage removal = (com.prirevik.voxelgo.network.messages.RemoveInProgressCryptAttackMessage)message;
        if(this.game.cachedUpdate != null) {
            Iterator opponents = this.game.cachedUpdate.opponents.iterator();

            // Stops at the first opponent with the rank; an unknown rank changes nothing. The flag
            // is reset on the existing object rather than by replacing it in the list.
            while(true) {
                if(!opponents.hasNext()) {
                    break;
                }

                CryptOpponentSummary opponent = (CryptOpponentSummary)opponents.next();
                if(opponent.rank == removal.rank) {
                    opponent.attackInProgress = false;
                    break;
                }
            }
        }

        this.game.removePendingMessages(com.prirevik.voxelgo.network.messages.RemoveInProgressCryptAttackMessage.class);
        this.game.queueMessage(removal);
    }
}
