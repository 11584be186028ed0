/*
 * Tween callback that lowers the script's castCount by one each time its tween fires, with no
 * lower bound.
 */
package com.prirevik.voxelgo.game.tutorial;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class CounterDecrement implements TweenCallback {
   private TutorialScript tutorial;

   CounterDecrement(TutorialScript tutorial) {
      this.tutorial = tutorial;
   }

   @Override
   public void onEvent(int eventId, BaseTween<?> source) {
      this.tutorial.castCount--;
   }
}
