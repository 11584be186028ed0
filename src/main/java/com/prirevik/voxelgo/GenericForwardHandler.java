package com.prirevik.voxelgo;

import com.prirevik.grunt.net.Connection2;
import com.prirevik.grunt.core.Message2;
import com.prirevik.grunt.net.MessageListener;
import com.prirevik.voxelgo.network.messages.AllDungeonInfo;

/**
 * Queues AllDungeonInfo, then removes pending AllDungeonInfo messages.
 */
final class GenericForwardHandler implements MessageListener {
   private GameMain game;

   GenericForwardHandler(GameMain game) {
      this.game = game;
   }

   @Override
   public final void onReceive(Connection2 connection, Message2 message) {
      AllDungeonInfo info = (AllDungeonInfo)message;
      this.game.queueMessage(info);
      this.game.removePendingMessages(AllDungeonInfo.class);
   }
}
