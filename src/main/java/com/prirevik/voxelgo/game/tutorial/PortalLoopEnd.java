/*
 * Tween callback that ends a unit's looping portal by queuing a simple simulation action to run in
 * parallel on the target, then removing any buff with the Portal_Looping particle, such as the one
 * PortalLoopStart adds.
 */
package com.prirevik.voxelgo.game.tutorial;

import com.prirevik.voxelgo.effects.ParticleEffect2;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.simulation.SimulationFactory;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class PortalLoopEnd implements TweenCallback {
   private CombatUnit target;

   PortalLoopEnd(TutorialScript script, CombatUnit target) {
      this.target = target;
   }

   @Override
   public void onEvent(int eventId, BaseTween<?> source) {
      this.target.addParallelAction(SimulationFactory.createSimple(this.target));
      this.target.removeBuffsByParticle(ParticleEffect2.Portal_Looping);
   }
}
