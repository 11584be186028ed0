/*
 * Handles a tap on a labeled button by requesting a Discourse auth token from the server, sending
 * the stored token string as the request's redirect. Before sending, it saves the button text,
 * shows the pending label and disables the button. DiscourseLoginReceiver and
 * DiscourseLoginRedirect later restore that text and re-enable the button.
 */
package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.network.messages.DiscourseAuthTokenMessage;
import com.prirevik.voxelgo.network.messages.GenerateDiscourseAuthToken;

final class DiscourseLoginClickListener extends ClickTapListener {
   final LabeledButton textField;
   private String token;

   DiscourseLoginClickListener(LabeledButton button, String redirect) {
      this.textField = button;
      this.token = redirect;
   }

   @Override
   public final void onTap(InputEvent event) {
      String originalText = this.textField.getText().toString();
      this.textField.setLabelText(AboutLabels.PENDING);
      this.textField.setDisabled(true);
      GenerateDiscourseAuthToken request = new GenerateDiscourseAuthToken();
      request.redirect = this.token;
      request.addResponseListener(DiscourseAuthTokenMessage.class, new DiscourseLoginReceiver(this, originalText));
      com.prirevik.voxelgo.GameHolder.game.getNetwork().send(request);
   }
}
