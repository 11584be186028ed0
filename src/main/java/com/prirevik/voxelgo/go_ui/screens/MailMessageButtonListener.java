/*
 * When the button changes, the mail's custom destination label goes to UINavHelper.handleLink,
 * tagged with the "mail message" source text, and then the mail screen hides.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.go_ui.UINavHelper;
import com.prirevik.voxelgo.network.messages.MailDataKey;

final class MailMessageButtonListener extends ChangeListener {
   private MailMessageScreen screen;

   MailMessageButtonListener(MailMessageScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      UINavHelper.handleLink(this.screen.message.getLabel(MailDataKey.CUSTOM_BUTTON_DEST), "mail message");
      this.screen.hide();
   }
}
