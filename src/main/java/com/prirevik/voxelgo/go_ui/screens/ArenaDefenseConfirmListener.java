/*
 * Handles the unsaved-changes dialog of BattleArenaDefenseScreen. Only the second choice, the
 * leave button, switches to ArenaScreen; any other decision keeps the player on the defense
 * screen.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.dialogs.Decision;
import com.prirevik.voxelgo.go_ui.dialogs.DecisionCallback;

final class ArenaDefenseConfirmListener implements DecisionCallback {
   ArenaDefenseConfirmListener(BattleArenaDefenseScreen screen) {
   }

   public final void onDecision(int decision) {
      if(decision == Decision.SECOND_CHOICE) {
         com.prirevik.voxelgo.GameHolder.game.getScreenManager().showScreen(ArenaScreen.class);
      }

   }
}
