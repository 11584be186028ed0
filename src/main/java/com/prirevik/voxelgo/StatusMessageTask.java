/*
 * Acts on a server ErrorResponse on the application thread, choosing by error type between
 * disconnecting, prompting before exit, and showing and queueing the message.
 */
package com.prirevik.voxelgo;

import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.network.messages.ErrorResponse;
import com.prirevik.voxelgo.network.messages.ErrorType;

final class StatusMessageTask implements Runnable {
   private StatusMessageReceiver parent;
   private ErrorResponse message;

   StatusMessageTask(StatusMessageReceiver parent, ErrorResponse message) {
      this.parent = parent;
      this.message = message;
   }

   @Override
   public final void run() {
      // STICKY only marks the game disconnected; unlike DISCONNECT it still reaches the display
      // branch below.
      if(this.message.errorType == ErrorType.STICKY) {
         GameMain.setDisconnectedState(this.parent.game, true);
      }

      // DISCONNECT marks the state, drops the server connection and marks the network closing
      // before any dialog is chosen.
      if(this.message.errorType == ErrorType.DISCONNECT) {
         GameMain.setDisconnectedState(this.parent.game, true);
         this.parent.game.serverConnection.disconnect();
         this.parent.game.network.markClosing();
      }

      if(this.message.errorType == ErrorType.DISCONNECT) {
         // With forceShowMessage the user sees the message and any choice exits the app; otherwise
         // the connection is dropped without a dialog.
         if(this.message.forceShowMessage) {
            this.parent.game.showPromptDialog(AboutLabels.disconnectTitle.toString(), this.message.errorMessage, "forceShowMessage", AboutLabels.aboutOk.toString(), new ExitOnDecisionListener(this));
         } else {
            this.parent.game.serverConnection.disconnect();
         }
      } else {
         this.parent.game.getPlatformServices().systemLog(this.message.errorMessage);
         // Sticky and disconnect messages stay up; others hide after a few seconds
         float duration = this.message.errorType != ErrorType.DISCONNECT && this.message.errorType != ErrorType.STICKY?4.0F:-1.0F;
         this.parent.game.getScreenManager().getCurrentScreen().showErrorMessageFor(this.message.errorMessage, duration);
         this.parent.game.queueMessage(this.message);
      }

   }
}
