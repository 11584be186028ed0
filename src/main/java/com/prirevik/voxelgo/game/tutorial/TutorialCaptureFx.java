/*
 * Tween callback that plays a capture effect on a unit: it drops the Portal_Looping buff, posts
 * smoke and close effects at the unit's position, and for stages 1 to 3 also posts a text event
 * carrying that stage's capture sound path.
 */
package com.prirevik.voxelgo.game.tutorial;

import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.effects.ParticleEffect2;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class TutorialCaptureFx implements TweenCallback {
   private CombatUnit target;
   /**
    * Stage selects the sound; any value outside 1 to 3 leaves only the visual effects.
    */
   private int stage;

   TutorialCaptureFx(TutorialController controller, CombatUnit target, int stage) {
      this.target = target;
      this.stage = stage;
   }

   @Override
   public void onEvent(int eventId, BaseTween<?> source) {
      this.target.removeBuffsByParticle(ParticleEffect2.Portal_Looping);
      EventBus.post(EventFactory.newVectorLocationEvent(this.target.getPosition(), ParticleEffect2.Portal_Smoke, -1.0F, 1.0F));
      EventBus.post(EventFactory.newVectorLocationEvent(this.target.getPosition(), ParticleEffect2.Portal_Close, -1.0F, 1.0F));
      SoundId soundId = null;
      switch (this.stage) {
         case 1:
            soundId = SoundId.tutorial_dark_captured1;
            break;
         case 2:
            soundId = SoundId.tutorial_dark_captured2;
            break;
         case 3:
            soundId = SoundId.tutorial_dark_captured3;
            break;
         default:
            break;
      }

      // A null sound id, from a stage such as 0 or 4, skips the text event entirely; the target is
      // cast to BaseEntity for the factory call.
      if (soundId != null) {
         EventBus.post(EventFactory.newTextEvent((BaseEntity)this.target, soundId.getPath()));
      }
   }
}
