/*
 * Close callback for the defeat tips dialog of BattleArenaFightScreen; running it switches to
 * ArenaScreen.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.Callback;

final class ArenaDefeatExitCallback implements Callback {
   ArenaDefeatExitCallback(BattleArenaFightScreen screen) {
   }

   public final void execute() {
      com.prirevik.voxelgo.GameHolder.game.getScreenManager().showScreen(ArenaScreen.class);
   }
}
