/*
 * Tween callback that, when its tween fires, moves the tutorial on the attack screen it was given
 * forward by one step.
 */
package com.prirevik.voxelgo.game.tutorial;

import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.go_ui.screens.TutorialAttackScreen;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class AttackScreenAction implements TweenCallback {
   private BaseScreen screen;

   AttackScreenAction(TutorialController tutorialController, BaseScreen screen) {
      this.screen = screen;
   }

   /**
    * The stored screen is cast to TutorialAttackScreen, so it must be built with one or firing
    * throws ClassCastException.
    */
   @Override
   public void onEvent(int eventId, BaseTween<?> source) {
      ((TutorialAttackScreen)this.screen).advanceTutorialStep();
   }
}
