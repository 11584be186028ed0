/*
 * Handles AllDungeonInfo messages by handing them to the game's pending queue, with no other state
 * change.
 */
package com.prirevik.voxelgo;

import com.prirevik.grunt.net.Connection;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.net.MessageListener;
import com.prirevik.voxelgo.network.messages.AllDungeonInfo;

/**
 * Removes pending AllDungeonInfo messages, then queues this one, so only the latest waits.
 */
final class GenericForwardHandler implements MessageListener {
   private GameMain game;

   GenericForwardHandler(GameMain game) {
      this.game = game;
   }

   @Override
   public final void onReceive(Connection connection, Message message) {
      AllDungeonInfo info = (AllDungeonInfo)message;
      // Removal must come first; after queueing, the same call would also drop the message just
      // received.
      this.game.removePendingMessages(AllDungeonInfo.class);
      this.game.queueMessage(info);
   }
}
