/*
 * Listener for RoyalTournamentOpponent messages that changes no game fields and only manages the
 * pending queue.
 */
package com.prirevik.voxelgo;

import com.prirevik.grunt.net.Connection;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.net.MessageListener;
import com.prirevik.voxelgo.network.messages.RoyalTournamentOpponent;

/**
 * Drops the pending RoyalTournamentOpponent messages, then queues the new opponent for the screen.
 */
final class SimpleAckHandler implements MessageListener {
   private GameMain game;

   SimpleAckHandler(GameMain game) {
      this.game = game;
   }

   @Override
   public final void onReceive(Connection connection, Message message) {
      RoyalTournamentOpponent opponent = (RoyalTournamentOpponent)message;
      // Removal runs first; done after queueing, it would also drop the opponent just received.
      this.game.removePendingMessages(RoyalTournamentOpponent.class);
      this.game.queueMessage(opponent);
   }
}
