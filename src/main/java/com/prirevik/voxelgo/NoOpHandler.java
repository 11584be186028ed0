/*
 * Listener that accepts any message and does nothing, leaving game state and the message queue
 * untouched.
 */
package com.prirevik.voxelgo;

import com.prirevik.grunt.net.Connection;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.net.MessageListener;

final class NoOpHandler implements MessageListener {
   NoOpHandler(GameMain game) {
   }

   @Override
   public final void onReceive(Connection connection, Message message) {
   }
}
