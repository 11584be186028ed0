package com.prirevik.voxelgo;

import com.prirevik.grunt.net.Connection2;
import com.prirevik.grunt.core.Message2;
import com.prirevik.grunt.net.MessageListener;
import com.prirevik.voxelgo.network.messages.ChampionRosterMessage;

/**
 * Forwards ChampionRosterMessage to the game queue unchanged.
 */
final class ResultForwardHandler implements MessageListener {
   private GameMain game;

   ResultForwardHandler(GameMain game) {
      this.game = game;
   }

   @Override
   public final void onReceive(Connection2 connection, Message2 message) {
      ChampionRosterMessage roster = (ChampionRosterMessage)message;
      this.game.queueMessage(roster);
   }
}
