/*
 * Passes each DungeonHistoryMessage straight to the game's message queue, leaving older pending
 * history messages in place and changing no other state.
 */
package com.prirevik.voxelgo;

import com.prirevik.grunt.net.Connection;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.net.MessageListener;
import com.prirevik.voxelgo.network.messages.DungeonHistoryMessage;

final class StatusForwardHandler implements MessageListener {
   private GameMain game;

   StatusForwardHandler(GameMain game) {
      this.game = game;
   }

   @Override
   public final void onReceive(Connection connection, Message message) {
      DungeonHistoryMessage history = (DungeonHistoryMessage)message;
      this.game.queueMessage(history);
   }
}
