/*
 * Stores a new war queue state in cached war data and in the message queue, and always updates the
 * session's war status and refreshes the screen.
 */
package com.prirevik.voxelgo;

import com.prirevik.grunt.net.Connection;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.net.MessageListener;
import com.prirevik.voxelgo.network.messages.WarQueue;

final class WarStateHandler implements MessageListener {
   private GameMain game;

   WarStateHandler(GameMain game) {
      this.game = game;
   }

   @Override
   public final void onReceive(Connection connection, Message message) {
      WarQueue queueState = (WarQueue)message;
      if(this.game.teamUpdate != null) {
         this.game.teamUpdate.queue = queueState;
         this.game.removePendingMessages(WarQueue.class);
         this.game.queueMessage(queueState);
      }

      // These two steps run even when teamUpdate is null and nothing was queued.
      this.game.gameSession.getData().warStatus = queueState.status;
      this.game.screenManager.getCurrentScreen().refreshWidgets();
   }
}
