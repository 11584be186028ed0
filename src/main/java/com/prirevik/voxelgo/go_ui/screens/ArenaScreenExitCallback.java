package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.Callback;

/**
 * Returns to ArenaScreen once the victory dialog closes. The screen argument is not kept.
 */
final class ArenaScreenExitCallback implements Callback {
   ArenaScreenExitCallback(BattleArenaFightScreen screen) {
   }

   public final void execute() {
      android.support.a.a_2.a.getScreenManager().showScreen(ArenaScreen.class);
   }
}
