/*
 * Reports the outcome of the lineup screen opened from the shrine dialog. A finished lineup is
 * passed to the shrine dialog's listener, when one is set, and the game then returns to
 * DungeonMapScreen. Revive results are ignored.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.GameHolder;

import com.prirevik.voxelgo.go_ui.screens.BattleResultHandler;
import com.prirevik.voxelgo.go_ui.screens.DungeonMapScreen;
import com.prirevik.voxelgo.network.messages.DungeonFloorInfo;
import com.prirevik.voxelgo.simulation.formation.Lineup;

class DungeonMapCallback implements BattleResultHandler {
   private LineupButtonListener listener;

   DungeonMapCallback(LineupButtonListener listener1) {
      this.listener = listener1;
   }

   @Override
   public final void onBattleResult(Lineup team) {
      // The dialog is reached through the lineup button listener that created this callback.
      if (this.listener.dialog.callback != null) {
         this.listener.dialog.callback.onSimulationUpdate(team);
      }

      GameHolder.game.getScreenManager().showScreen(DungeonMapScreen.class);
   }

   @Override
   public final void onReviveResult(DungeonFloorInfo result) {
   }
}
