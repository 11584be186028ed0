/*
 * Handles taps on the shrine dialog's lineup button. While the tutorial still has action U
 * available, it only shows a locked message. Otherwise it opens TeamReviveScreen for the dialog's
 * board, with a DungeonMapCallback that reports back to this listener, and closes the shrine
 * dialog.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.go_ui.ModalWindow;

import com.prirevik.voxelgo.GameHolder;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.tutorial.ActionId;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.screens.TeamReviveScreen;

class LineupButtonListener extends ClickTapListener {
   /**
    * Package-visible so that DungeonMapCallback can reach the dialog's listener through it after
    * the dialog has closed.
    */
   final EndlessDungeonDialog dialog;

   LineupButtonListener(EndlessDungeonDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onTap(InputEvent event) {
      if (TutorialManager.hasActAvailable(ActionId.U)) {
         ModalWindow.showMessage(AboutLabels.lineupLockedMessage);
      } else {
         // The screen is shown before the dialog closes, and the dialog stays referenced here for
         // the later battle result.
         GameHolder.game.getScreenManager().showScreen(new TeamReviveScreen(this.dialog.dungeonState, new DungeonMapCallback(this)));
         this.dialog.close();
      }
   }
}
