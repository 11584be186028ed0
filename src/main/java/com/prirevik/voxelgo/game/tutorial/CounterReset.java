package com.prirevik.voxelgo.game.tutorial;

import core.events.EventListener2;

final class CounterReset implements EventListener2 {
   private TutorialController tutorial;

   CounterReset(TutorialController tutorial) {
      this.tutorial = tutorial;
   }

   @Override
   public void onTrigger(int eventId) {
      // All death-related state lives in the controller, and resetDeathState resets it there.
      TutorialController.resetDeathState(this.tutorial);
   }
}
