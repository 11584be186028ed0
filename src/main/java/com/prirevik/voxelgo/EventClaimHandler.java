/*
 * Listener that marks an attack as in progress on the cached crypt opponent whose rank matches the
 * received AddInProgressCryptAttack, then clears pending messages of that class and queues the
 * message.
 */
package com.prirevik.voxelgo;

import com.prirevik.grunt.net.Connection;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.net.MessageListener;
import com.prirevik.voxelgo.network.messages.AddInProgressCryptAttack;
import com.prirevik.voxelgo.network.messages.CryptOpponentSummary;

import java.util.Iterator;

final class EventClaimHandler implements MessageListener {
    private GameMain game;

    EventClaimHandler(GameMain game) {
        super();
        this.game = game;
    }

    @Override
    public void onReceive(Connection connection, Message message) {
        AddInProgressCryptAttack attack = (AddInProgressCryptAttack)message;
        // With no cached data nothing is marked, but the message is still queued.
        if(this.game.cachedUpdate != null) {
            Iterator opponents = this.game.cachedUpdate.opponents.iterator();

            // Behaves as a loop over hasNext; the flag is set on the existing opponent object, and
            // only the first opponent with the rank is changed.
            while(true) {
                if(!opponents.hasNext()) {
                    break;
                }

                CryptOpponentSummary opponent = (CryptOpponentSummary)opponents.next();
                if(opponent.rank == attack.rank) {
                    opponent.attackInProgress = true;
                    break;
                }
            }
        }

        this.game.removePendingMessages(AddInProgressCryptAttack.class);
        this.game.queueMessage(attack);
    }
}
