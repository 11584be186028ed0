/*
 * Shields every target in the list once, then refuses further activation until getState clears
 * hasFired again. Each shield uses the skill's X stat and the cast delay. Each target also gets an
 * effect that calls DragonLadyShieldFollow after a 0.5 delay.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.simulation.AnimState;
import com.prirevik.voxelgo.simulation.SimulationFactory;
import com.prirevik.voxelgo.simulation.Targeting;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import com.prirevik.voxelgo.game.buff.SimpleShieldBuff;

public class DragonLadySkill2 extends CastingSkill {
   private boolean hasFired;

   @Override
   protected final void getState() {
      super.getState();
      this.hasFired = false;
   }

   @Override
   protected final void registerListeners() {
      this.targetingProfile.addFilter(Targeting.hostileFilter);
      this.targetingProfile.setIncludeSelf(true);
      this.targetingProfile.setRangeLimited(false);
   }

   @Override
   public final boolean tryActivate(boolean force) {
      // With hasFired true, the call returns false without reaching the base activation, so the
      // force flag has no effect either.
      return this.hasFired ? false : super.tryActivate(force);
   }

   @Override
   protected final void onCast(String animName) {
      this.hasFired = true;
      float mod = SkillStats.getStatXForContext(this);
      long duration = this.getCastDelay();

      for(int i = 0; i < this.targetList.size; ++i) {
         CombatUnit target = this.targetList.get(i);
         target.addBuff((new DragonLadyShield()).setMultiplier(mod).setDuration(duration), this.owner);
         // Each target gets its own timeline, so every follow call is bound to the target it was
         // built for.
         Timeline as = Timeline.createSequence().delay(0.5F);
         as.push(Tween.call(new DragonLadyShieldFollow(this, target)));
         target.addParallelAction(SimulationFactory.createEffect(target, as));
      }

   }

   @Override
   protected final String getAnimation() {
      return AnimState.skill2.name();
   }

   static class DragonLadyShield extends SimpleShieldBuff {
   }
}
