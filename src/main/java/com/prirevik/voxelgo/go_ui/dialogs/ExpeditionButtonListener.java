/*
 * Decides what a difficulty button in ExpeditionWindow does. Locked or non-selectable choices show
 * a localized error in the window. A valid choice is either passed to the window's index listener
 * or sent to the server as a difficulty drop, and the window then closes.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.game.combat.ExpeditionText;

final class ExpeditionButtonListener extends ChangeListener {
   private boolean isDiamondPurchase;
   private boolean isCurrent;
   private boolean isUnlocked;
   private int stage;
   private boolean isResetAvailable;
   private ExpeditionWindow owner;

   ExpeditionButtonListener(ExpeditionWindow owner, boolean isDiamondPurchase, boolean isCurrent, boolean isUnlocked, int stage, boolean isResetAvailable) {
      super();
      this.owner = owner;
      this.isDiamondPurchase = isDiamondPurchase;
      this.isCurrent = isCurrent;
      this.isUnlocked = isUnlocked;
      this.stage = stage;
      this.isResetAvailable = isResetAvailable;
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      // In free-choice mode every button is handled, while otherwise the current difficulty's
      // button does nothing. Example: with free choice off and current difficulty 3, pressing 3 is
      // ignored and pressing 2 goes on to the checks below.
      if(this.isDiamondPurchase || !this.isCurrent) {
         if(!this.isUnlocked) {
            this.owner.showMessage(LocalizedStrings.getNamedValue(this.stage, ExpeditionText.UNLOCK_ERROR));
         } else if(!this.isResetAvailable) {
            this.owner.showMessage(LocalizedStrings.getNamedValue(this.stage, ExpeditionText.ONLY_ON_RESET_ERROR));
         } else {
            // Free choice hands the chosen stage to the screen. Otherwise the stage is sent to the
            // server as the new, lower difficulty.
            if(this.isDiamondPurchase) {
               this.owner.screen.onIndexSelected(this.stage);
            } else {
               ServerRequests.dropExpeditionDifficulty(this.stage);
            }

            // The window closes only after a successful choice, so after an error message it stays
            // open for another try.
            this.owner.close();
         }
      }

   }
}
