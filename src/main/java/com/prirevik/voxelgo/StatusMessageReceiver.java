/*
 * Moves each ErrorResponse onto the libGDX application thread: onReceive posts a
 * StatusMessageTask, which reaches the game through this receiver.
 */
package com.prirevik.voxelgo;

import com.badlogic.gdx.Gdx;
import com.prirevik.grunt.net.Connection;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.net.MessageListener;
import com.prirevik.voxelgo.network.messages.ErrorResponse;

final class StatusMessageReceiver implements MessageListener {
   /**
    * Package-visible so StatusMessageTask can read the game from its parent.
    */
   final GameMain game;

   StatusMessageReceiver(GameMain game) {
      this.game = game;
   }

   @Override
   public final void onReceive(Connection connection, Message message) {
      ErrorResponse error = (ErrorResponse)message;
      Gdx.app.postRunnable(new StatusMessageTask(this, error));
   }
}
