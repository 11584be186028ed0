/*
 * Takes the server's VanillaAuthToken reply and posts an SsoLoginRedirect with it and the saved
 * button text through Gdx.app.postRunnable. As a result, the button changes and the URL opening
 * run on the libGDX rendering thread.
 */
package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.Gdx;
import com.prirevik.grunt.net.Connection;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.net.MessageListener;
import com.prirevik.voxelgo.network.messages.VanillaAuthToken;

final class SsoLoginReceiver implements MessageListener {
   final SsoLoginClickListener outer;
   final String text;

   SsoLoginReceiver(SsoLoginClickListener listener, String originalText) {
      this.outer = listener;
      this.text = originalText;
   }

   @Override
   public final void onReceive(Connection connection, Message message) {
      VanillaAuthToken response = (VanillaAuthToken)message;
      Gdx.app.postRunnable(new SsoLoginRedirect(this, response));
   }
}
