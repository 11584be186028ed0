/*
 * Tween callback that, each time it fires, posts a scaled shield-follow particle at the stored
 * unit's hit location.
 */
package com.prirevik.voxelgo.simulation.skills;

import aurelienribon.tweenengine.TweenCallback;
import com.prirevik.voxelgo.effects.ParticleEffect2;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import aurelienribon.tweenengine.BaseTween;

final class DragonLadyShieldFollow implements TweenCallback {
   private CombatUnit target;

   DragonLadyShieldFollow(DragonLadySkill2 skill, CombatUnit target) {
      this.target = target;
   }

   @Override
   public final void onEvent(int step, BaseTween<?> source) {
      // A unit with no model gets no particle, and the callback does nothing.
      if(this.target.getModel() != null) {
         EventBus.post(EventFactory.spawnParticleWithScale(this.target, "HitLocation", ParticleEffect2.DragonLady_skill2_ShieldFollow, 1.0F, true, false));
      }

   }
}
