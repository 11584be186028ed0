/*
 * Takes the server's DiscourseAuthTokenMessage reply and posts a DiscourseLoginRedirect through
 * Gdx.app.postRunnable with the reply and the saved button text. As a result, the button changes
 * and the URL opening run on the libGDX rendering thread.
 */
package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.Gdx;
import com.prirevik.grunt.net.Connection;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.net.MessageListener;
import com.prirevik.voxelgo.network.messages.DiscourseAuthTokenMessage;

final class DiscourseLoginReceiver implements MessageListener {
   final DiscourseLoginClickListener outer;
   final String text;

   DiscourseLoginReceiver(DiscourseLoginClickListener listener, String originalText) {
      this.outer = listener;
      this.text = originalText;
   }

   @Override
   public final void onReceive(Connection connection, Message message) {
      DiscourseAuthTokenMessage response = (DiscourseAuthTokenMessage)message;
      Gdx.app.postRunnable(new DiscourseLoginRedirect(this, response));
   }
}
