/*
 * Tween callback that leaves the tutorial attack through the static
 * TutorialScript.exitTutorialAttack and then sets progress to step 29, using the player context
 * and combat state captured when it was built.
 */
package com.prirevik.voxelgo.game.tutorial;

import com.prirevik.voxelgo.game.dungeon.ICombatState;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class TutorialStepAdvance29 implements TweenCallback {
   private TutorialScript tutorial;
   private PlayerContext src;
   private ICombatState tutorialDungeonData;

   TutorialStepAdvance29(TutorialScript tutorial, PlayerContext src, ICombatState tutorialDungeonData) {
      this.tutorial = tutorial;
      this.src = src;
      this.tutorialDungeonData = tutorialDungeonData;
   }

   @Override
   public void onEvent(int eventId, BaseTween<?> source) {
      // At full black the battle gives way to the main screen before progress moves to step 29.
      TutorialScript.exitTutorialAttack(this.tutorial);
      this.tutorial.setProgressIfChanged(this.src, this.tutorialDungeonData, 29);
   }
}
