/*
 * Tween callback that sets tutorial progress to step 24 when fired, using the script, player
 * context and combat state it held since it was built.
 */
package com.prirevik.voxelgo.game.tutorial;

import com.prirevik.voxelgo.game.dungeon.ICombatState;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class TutorialStepAdvance24 implements TweenCallback {
   private TutorialScript tutorial;
   private PlayerContext src;
   private ICombatState tutorialDungeonData;

   TutorialStepAdvance24(TutorialScript tutorial, PlayerContext src, ICombatState tutorialDungeonData) {
      this.tutorial = tutorial;
      this.src = src;
      this.tutorialDungeonData = tutorialDungeonData;
   }

   @Override
   public void onEvent(int eventId, BaseTween<?> source) {
      this.tutorial.setProgressIfChanged(this.src, this.tutorialDungeonData, 24);
   }
}
