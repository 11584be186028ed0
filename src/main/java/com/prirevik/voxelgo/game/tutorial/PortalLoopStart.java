/*
 * Tween callback that starts a looping portal effect at a unit's base; PortalLoopEnd or
 * PortalSmokeAndCloseFx later removes it by the same particle.
 */
package com.prirevik.voxelgo.game.tutorial;

import com.prirevik.voxelgo.effects.ParticleEffect2;
import com.prirevik.voxelgo.game.buff.ParticleStatus;
import com.prirevik.voxelgo.game.data.display.VFXUtil;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class PortalLoopStart implements TweenCallback {
   private CombatUnit target;

   PortalLoopStart(TutorialScript script, CombatUnit target) {
      this.target = target;
   }

   @Override
   public void onEvent(int eventId, BaseTween<?> source) {
      // Pending synchronous actions are finished, with true, before the looping particle status is
      // attached, with the unit given as its own source.
      this.target.finishSyncActions(true);
      this.target.addBuff(new ParticleStatus(ParticleEffect2.Portal_Looping, VFXUtil.HitLocation.UNIT_BASE), this.target);
   }
}
