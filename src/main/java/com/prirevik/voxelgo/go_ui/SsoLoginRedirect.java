/*
 * Runs on the application thread after the token reply. It restores the button's saved text,
 * re-enables the button, then opens a URL built from the reply's url, a fixed authKey, and the
 * URL-encoded token and redirect target.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.network.messages.VanillaAuthToken;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

final class SsoLoginRedirect implements Runnable {
   private SsoLoginReceiver receiver;
   private VanillaAuthToken response;

   SsoLoginRedirect(SsoLoginReceiver loginReceiver, VanillaAuthToken authToken) {
      this.receiver = loginReceiver;
      this.response = authToken;
   }

   @Override
   public final void run() {
      this.receiver.outer.textField.setText(this.receiver.text);
      this.receiver.outer.textField.setDisabled(false);

      try {
         // For a token "a b" and a redirect of "/", the query appended to the reply's url ends in
         // &jwt=a+b&target=%2F.
         String url = this.response.url + "?authKey=JWTSSODefault" + "&jwt=" + URLEncoder.encode(this.response.authToken, "UTF-8") + "&target=" + URLEncoder.encode(this.response.redirect, "UTF-8");
         com.prirevik.voxelgo.GameHolder.game.getPlatformServices().loadURL(url);
      } catch (UnsupportedEncodingException e) {
         com.prirevik.voxelgo.GameHolder.game.getPlatformServices().handleSilentException(e);
      }

   }
}
