/*
 * Dialog callback for an update prompt, holding what it needs either to reopen the app with a
 * token or to open the update target.
 */
package com.prirevik.voxelgo;

import com.badlogic.gdx.Gdx;
import com.prirevik.voxelgo.go_ui.dialogs.DecisionCallback;

final class UpdatePromptHandler implements DecisionCallback {
   private GameMain game;
   private boolean retry;
   private String token;
   private String updateTarget;

   UpdatePromptHandler(GameMain game, boolean retry, String token, String updateTarget) {
      this.game = game;
      this.retry = retry;
      this.token = token;
      this.updateTarget = updateTarget;
   }

   @Override
   public final void onDecision(int decision) {
      // The decision is made zero-based to index the switch map; case 1 reopens the app when retry
      // is set, and otherwise opens the update target.
      switch(SwitchMaps.decisionSwitchMap[decision - 1]) {
      case 1:
         if(this.retry) {
            this.game.openApp(this.token, true);
         } else {
            this.game.platformServices.openUpdateGame(this.updateTarget);
         }
      default:
         Gdx.app.exit();
      }
   }
}
