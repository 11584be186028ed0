package com.prirevik.voxelgo.game.tutorial;

import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.go_ui.screens.TutorialAttackScreen;

import core.events.EventListener2;

final class AttackScreenAction implements EventListener2 {
   private BaseScreen screen;

   AttackScreenAction(TutorialController tutorialController, BaseScreen screen) {
      this.screen = screen;
   }

   @Override
   public void onTrigger(int eventId) {
      ((TutorialAttackScreen)this.screen).advanceTutorialStep();
   }
}
