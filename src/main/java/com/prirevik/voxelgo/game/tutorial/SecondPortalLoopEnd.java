/*
 * Tween callback with the same behaviour as PortalLoopEnd but built from a TutorialController: it
 * queues a parallel simple simulation action on the target and removes its Portal_Looping buff.
 */
package com.prirevik.voxelgo.game.tutorial;

import com.prirevik.voxelgo.effects.ParticleEffect2;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.simulation.SimulationFactory;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class SecondPortalLoopEnd implements TweenCallback {
   private CombatUnit target;

   SecondPortalLoopEnd(TutorialController tutorialController, CombatUnit target) {
      this.target = target;
   }

   @Override
   public void onEvent(int eventId, BaseTween<?> source) {
      // The parallel action is added before the buff is removed, in the same order as
      // PortalLoopEnd.
      this.target.addParallelAction(SimulationFactory.createSimple(this.target));
      this.target.removeBuffsByParticle(ParticleEffect2.Portal_Looping);
   }
}
