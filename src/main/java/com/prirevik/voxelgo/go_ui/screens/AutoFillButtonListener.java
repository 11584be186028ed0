/*
 * Reacts to a tap on the footer's auto-fill button by first reporting the press to the tutorial
 * and then asking the teams screen to refill all three attack teams.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.tutorial.TutorialEventBuilder;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class AutoFillButtonListener extends ClickTapListener {
   private RoyalTournamentTeamsScreen screen;

   AutoFillButtonListener( RoyalTournamentTeamsScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void onTap(InputEvent event) {
      TutorialEventBuilder.firePressButton(event.getListenerActor());
      this.screen.autoFillTeams();
   }
}
