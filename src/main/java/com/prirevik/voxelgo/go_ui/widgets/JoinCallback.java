/*
 * Confirmation callback of the unlock popup: when the player accepts, it passes the battle mode
 * held by the JoinClickListener to ServerRequests.resetDifficultyMode.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.dialogs.ConfirmCallback;

final class JoinCallback implements ConfirmCallback {
   @Override
   public final void onAccept() {
      ServerRequests.resetDifficultyMode(this.owner.request);
   }

   private JoinClickListener owner;

   JoinCallback(JoinClickListener owner) {
      this.owner = owner;
   }
}
