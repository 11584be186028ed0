package com.prirevik.voxelgo.game.tutorial;

import core.events.EventListener2;

final class CounterDecrement implements EventListener2 {
   private TutorialScript tutorial;

   CounterDecrement(TutorialScript tutorial) {
      this.tutorial = tutorial;
   }

   @Override
   public void onTrigger(int eventId) {
      // Nothing stops the counter from dropping below zero.
      this.tutorial.castCount--;
   }
}
