/*
 * Tween callback fired at the end of ChosenOneSkill1's delay. It deals damage from the skill's
 * owner to its primaryTarget using the skill's timer, all read at the moment it fires.
 */
package com.prirevik.voxelgo.simulation.skills;

import aurelienribon.tweenengine.TweenCallback;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import aurelienribon.tweenengine.BaseTween;

final class EngulfDownCallback implements TweenCallback {
   private ChosenOneSkill1 owner;

   EngulfDownCallback(ChosenOneSkill1 owner) {
      this.owner = owner;
   }

   @Override
   public final void onEvent(int step, BaseTween<?> source) {
      CombatHelper.dealDamage(this.owner.owner, this.owner.timer, this.owner.primaryTarget);
   }
}
