/*
 * Tween callback that counts down the controller's queued deaths and, once none remain, calls
 * TutorialManager.updateScreen with 0.3.
 */
package com.prirevik.voxelgo.game.tutorial;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class CounterDecrementAndSlowdown implements TweenCallback {
   private TutorialController tutorial;

   CounterDecrementAndSlowdown(TutorialController tutorial) {
      this.tutorial = tutorial;
   }

   @Override
   public void onEvent(int eventId, BaseTween<?> source) {
      this.tutorial.queuedDeaths--;
      // Using <= means a count already at or below zero still triggers the update; for example, 1
      // drops to 0 and fires.
      if (this.tutorial.queuedDeaths <= 0) {
         TutorialManager.updateScreen(0.3F);
      }
   }
}
