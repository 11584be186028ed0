/*
 * Advances the owning screen's guild privacy by one step on each tap. It goes through
 * setAccessType, so the screen's lock check and the button label update both apply.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.network.messages.GuildPrivacy;

final class AccessTypeClickListener extends ClickTapListener {
   private CreateGuildScreen owner;

   AccessTypeClickListener(CreateGuildScreen screen) {
      this.owner = screen;
   }

   @Override
   public final void onTap(InputEvent event) {
      // cycles OPEN -> APPLICATION_ONLY -> PRIVATE -> OPEN
      GuildPrivacy nextType;
      // Any value other than PRIVATE or APPLICATION_ONLY falls to the default branch and becomes
      // APPLICATION_ONLY, and that includes OPEN.
      switch(this.owner.accessType) {
      case PRIVATE:
         nextType = GuildPrivacy.OPEN;
         break;
      case APPLICATION_ONLY:
         nextType = GuildPrivacy.PRIVATE;
         break;
      default:
         nextType = GuildPrivacy.APPLICATION_ONLY;
      }

      // Passing false keeps the lock in force, so a screen whose canChangeAccessType returns false
      // shows an error and leaves the value unchanged.
      this.owner.setAccessType(nextType, false);
   }
}
