/*
 * Tween callback that closes a unit's portal visually: it removes the Portal_Looping buff and
 * posts two location events at the unit's position, smoke first and then close.
 */
package com.prirevik.voxelgo.game.tutorial;

import com.prirevik.voxelgo.effects.ParticleEffect2;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class PortalSmokeAndCloseFx implements TweenCallback {
   private CombatUnit target;

   PortalSmokeAndCloseFx(TutorialScript script, CombatUnit target) {
      this.target = target;
   }

   @Override
   public void onEvent(int eventId, BaseTween<?> source) {
      this.target.removeBuffsByParticle(ParticleEffect2.Portal_Looping);
      // Both events read the position when the callback fires, not when it was built, so they
      // appear where the unit stands at that moment; both share the same trailing arguments.
      EventBus.post(EventFactory.newVectorLocationEvent(this.target.getPosition(), ParticleEffect2.Portal_Smoke, -1.0F, 1.0F));
      EventBus.post(EventFactory.newVectorLocationEvent(this.target.getPosition(), ParticleEffect2.Portal_Close, -1.0F, 1.0F));
   }
}
