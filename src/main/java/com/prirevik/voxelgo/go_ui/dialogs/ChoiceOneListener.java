/*
 * Handles a press on a DecisionDialog's first button. With a callback present, it marks the dialog
 * decided, closes it and then reports CHOICE_ONE; without a callback it only closes.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class ChoiceOneListener extends ChangeListener {
   private DecisionDialog dialog;

   ChoiceOneListener(DecisionDialog dialog) {
      this.dialog = dialog;
   }

   public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
      if (this.dialog.callback != null) {
         // Set before close() so that DecisionDialog.close skips its DISMISS report, and the
         // callback hears exactly one decision.
         this.dialog.decided = true;
         this.dialog.close();
         this.dialog.callback.onDecision(Decision.CHOICE_ONE);
      } else {
         this.dialog.close();
      }
   }
}
