/*
 * Forwards each StartWarAttackResponse into the game's message queue unchanged, without touching
 * any shared war state.
 */
package com.prirevik.voxelgo;

import com.prirevik.grunt.net.Connection;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.net.MessageListener;
import com.prirevik.voxelgo.network.messages.StartWarAttackResponse;

final class AckForwardHandler implements MessageListener {
   private GameMain game;

   AckForwardHandler(GameMain game) {
      this.game = game;
   }

   @Override
   public final void onReceive(Connection connection, Message message) {
      // The cast assumes this listener is registered only for this message type; any other message
      // throws ClassCastException here.
      StartWarAttackResponse response = (StartWarAttackResponse)message;
      this.game.queueMessage(response);
   }
}
