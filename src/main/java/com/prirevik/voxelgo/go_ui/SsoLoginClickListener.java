/*
 * Handles a tap on a labeled button by requesting a vanilla auth token from the server. It saves
 * the button text, shows the pending label and disables the button; SsoLoginReceiver and
 * SsoLoginRedirect undo this when the reply arrives.
 */
package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.network.messages.GenerateVanillaAuthToken;
import com.prirevik.voxelgo.network.messages.VanillaAuthToken;

final class SsoLoginClickListener extends ClickTapListener {
   final LabeledButton textField;
   private String target;

   SsoLoginClickListener(LabeledButton button, String redirectTarget) {
      this.textField = button;
      this.target = redirectTarget;
   }

   @Override
   public final void onTap(InputEvent event) {
      String originalText = this.textField.getText().toString();
      this.textField.setLabelText(AboutLabels.PENDING);
      this.textField.setDisabled(true);
      GenerateVanillaAuthToken request = new GenerateVanillaAuthToken();
      // A null target becomes "/", so the request always carries a redirect; a target such as
      // "/forum" is sent unchanged.
      request.redirect = this.target == null?"/":this.target;
      request.addResponseListener(VanillaAuthToken.class, new SsoLoginReceiver(this, originalText));
      com.prirevik.voxelgo.GameHolder.game.getNetwork().send(request);
   }
}
