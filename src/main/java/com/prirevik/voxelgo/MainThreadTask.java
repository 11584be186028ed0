/*
 * Runnable posted by MainThreadReceiver; run hands the stored message and connection to the
 * parent's receiver, so the wrapped listener gets the original call on the application thread.
 */
package com.prirevik.voxelgo;

import com.prirevik.grunt.net.Connection;
import com.prirevik.grunt.core.Message;

final class MainThreadTask implements Runnable {
   private MainThreadReceiver parent;
   private Message message;
   private Connection info;

   MainThreadTask(MainThreadReceiver parent, Message message, Connection info) {
      this.parent = parent;
      this.message = message;
      this.info = info;
   }

   @Override
   public final void run() {
      this.parent.receiver.onReceive(this.info, this.message);
   }
}
