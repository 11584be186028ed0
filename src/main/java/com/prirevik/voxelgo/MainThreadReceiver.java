/*
 * Defers each message to the libGDX application thread: onReceive only posts a MainThreadTask,
 * which later calls the wrapped receiver there with the same connection and message.
 */
package com.prirevik.voxelgo;

import com.badlogic.gdx.Gdx;
import com.prirevik.grunt.net.Connection;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.net.MessageListener;

final class MainThreadReceiver implements MessageListener {
   final MessageListener receiver;

   MainThreadReceiver(GameMain game, MessageListener receiver) {
      this.receiver = receiver;
   }

   @Override
   public final void onReceive(Connection connection, Message message) {
      Gdx.app.postRunnable(new MainThreadTask(this, message, connection));
   }
}
