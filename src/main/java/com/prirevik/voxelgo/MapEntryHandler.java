/*
 * Stores each RoyalTournamentResult in the game's playersById under its cohortID and hands it to
 * the message queue.
 */
package com.prirevik.voxelgo;

import com.prirevik.grunt.net.Connection;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.net.MessageListener;
import com.prirevik.voxelgo.network.messages.RoyalTournamentResult;

/**
 * Caches the tournament result by cohort id, clears older pending ones, then queues it.
 */
final class MapEntryHandler implements MessageListener {
   private GameMain game;

   MapEntryHandler(GameMain game) {
      this.game = game;
   }

   @Override
   public final void onReceive(Connection connection, Message message) {
      RoyalTournamentResult result = (RoyalTournamentResult)message;
      this.game.playersById.put(result.cohortID, result);
      // Pending removal runs before queueing, so the newly received result is not removed along
      // with the older ones.
      this.game.removePendingMessages(RoyalTournamentResult.class);
      this.game.queueMessage(result);
   }
}
