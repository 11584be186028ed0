/*
 * Tween callback that passes its controller to the static TutorialController.resetDeathState when
 * fired, so a reset can sit at a set point in a tween timeline.
 */
package com.prirevik.voxelgo.game.tutorial;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class CounterReset implements TweenCallback {
   private TutorialController tutorial;

   CounterReset(TutorialController tutorial) {
      this.tutorial = tutorial;
   }

   @Override
   public void onEvent(int eventId, BaseTween<?> source) {
      TutorialController.resetDeathState(this.tutorial);
   }
}
