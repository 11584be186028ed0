/*
 * Forwards a tap on the footer's auto button to RoyalTournamentLineupScreen.autoFillLineup, which
 * rebuilds all three lineups from the player's inventory.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class AutoFillListener extends ClickTapListener {
   private RoyalTournamentLineupScreen screen;

   AutoFillListener(RoyalTournamentLineupScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void onTap(InputEvent event) {
      this.screen.autoFillLineup();
   }
}
