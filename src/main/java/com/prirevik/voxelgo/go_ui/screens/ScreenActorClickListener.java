/*
 * Runs the footer's fight button. The tutorial's button-press event for the tapped actor fires
 * only when the screen's tryStartFight returns true.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.tutorial.TutorialEventBuilder;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class ScreenActorClickListener extends ClickTapListener {
   private RoyalTournamentLineupScreen screen;

   ScreenActorClickListener(RoyalTournamentLineupScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void onTap(InputEvent event) {
      if(this.screen.tryStartFight()) {
         TutorialEventBuilder.firePressButton(event.getListenerActor());
      }

   }
}
