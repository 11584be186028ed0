/*
 * On tap, claims a mail's attachments: it shows the reward popup, sends the take request, empties
 * the reward list, removes the attachment panel and marks the mailbox screen dirty.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.UiHelper;

final class MailMessageAcceptListener extends ClickTapListener {
   private MailMessageScreen screen;
   private Stack stack;

   MailMessageAcceptListener(MailMessageScreen screen, Stack stack) {
      this.screen = screen;
      this.stack = stack;
   }

   @Override
   public final void onTap(InputEvent event) {
      // Emptying the list makes any later tap do nothing, so the take request goes out once per
      // message object.
      if(!this.screen.message.getRewards().isEmpty()) {
         UiHelper.showRewardPopup(this.screen.skin, this.screen.message.getRewards());
         ServerRequests.takeMailAttachments(this.screen.message);
         this.screen.message.getRewards().clear();
         this.stack.remove();
         com.prirevik.voxelgo.GameHolder.game.getScreenManager().markDirty(MailboxScreen.class);
      }

   }
}
