/*
 * Runs on the application thread after the token reply. It puts the saved text back on the button,
 * re-enables it, and opens a login URL built from the configured Discourse auth URL, the token and
 * the redirect.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.game.data.misc.SupportLinkKey;
import com.prirevik.voxelgo.game.data.misc.SupportLinks;
import com.prirevik.voxelgo.network.messages.DiscourseAuthTokenMessage;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

final class DiscourseLoginRedirect implements Runnable {
   private DiscourseLoginReceiver receiver;
   private DiscourseAuthTokenMessage response;

   DiscourseLoginRedirect(DiscourseLoginReceiver loginReceiver, DiscourseAuthTokenMessage tokenMessage) {
      this.receiver = loginReceiver;
      this.response = tokenMessage;
   }

   @Override
   public final void run() {
      this.receiver.outer.textField.setText(this.receiver.text);
      this.receiver.outer.textField.setDisabled(false);

      try {
         // Token and redirect are URL-encoded as UTF-8, so a token "a b" with redirect "/t" yields
         // ?jwt=a+b&redirect=%2Ft after the auth URL.
         String url = SupportLinks.getLink(SupportLinkKey.DISCOURSE_AUTH_URL) + "?jwt=" + URLEncoder.encode(this.response.authToken, "UTF-8") + "&redirect=" + URLEncoder.encode(this.response.redirect, "UTF-8");
         com.prirevik.voxelgo.GameHolder.game.getPlatformServices().loadURL(url);
      } catch (UnsupportedEncodingException e) {
         com.prirevik.voxelgo.GameHolder.game.getPlatformServices().handleSilentException(e);
      }

   }
}
