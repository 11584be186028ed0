/*
 * Dialog callback that quits the application through libGDX, whatever decision value arrives.
 */
package com.prirevik.voxelgo;

import com.badlogic.gdx.Gdx;
import com.prirevik.voxelgo.go_ui.dialogs.DecisionCallback;

final class ExitOnDecisionListener implements DecisionCallback {
   ExitOnDecisionListener(StatusMessageTask task) {
   }

   @Override
   public final void onDecision(int decision) {
      Gdx.app.exit();
   }
}
