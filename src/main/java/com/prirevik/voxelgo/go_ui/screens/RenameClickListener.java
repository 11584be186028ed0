/*
 * Handles taps on the disabled name field. It opens a GuildNameDialog on that field when
 * canRenameGuild allows it, and otherwise reports CANT_CHANGE_GUILD_NAME through the screen's
 * error display. The screen attaches it only when canEditName returns false.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.dialogs.GuildNameDialog;
import com.prirevik.voxelgo.errors.ErrorCode;

final class RenameClickListener extends ClickTapListener {
   private CreateGuildScreen owner;

   RenameClickListener(CreateGuildScreen screen) {
      this.owner = screen;
   }

   @Override
   public final void onTap(InputEvent event) {
      if(this.owner.canRenameGuild()) {
         (new GuildNameDialog(this.owner.nameField)).show();
      } else {
         this.owner.showErrorFromResult(ErrorCode.CANT_CHANGE_GUILD_NAME);
      }

   }
}
