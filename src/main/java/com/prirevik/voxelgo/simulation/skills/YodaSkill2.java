/*
 * Applies a health change to each unit in targetList, with no selector. Units are picked by the
 * hostile filter and the owner's group filter, excluding the owner. Each unit rolls its own
 * chance, taking stat X on success and stat Y otherwise, and gets two hit particles. trackTask
 * doubles the speed of animation tasks before handing every task to the base tracking.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.effects.ParticleEffect2;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.simulation.AnimState;
import com.prirevik.voxelgo.simulation.AnimationEffect;
import com.prirevik.voxelgo.simulation.SimTask;
import com.prirevik.voxelgo.simulation.Targeting;
import com.prirevik.voxelgo.simulation.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.targeting.TargetGroupFilter;

public class YodaSkill2 extends CastingSkill {
   @Override
   protected final void registerListeners() {
      this.targetingProfile.addFilter(Targeting.hostileFilter);
      this.targetingProfile.addFilter(TargetGroupFilter.of(this.owner).setIncludeSelf(false));
      this.targetingProfile.setSelector((TargetSelector)null);
      this.targetingProfile.setPreferCurrentTarget(false);
   }

   @Override
   protected final void onCast(String event) {
      for(int i = 0; i < this.targetList.size; ++i) {
         CombatUnit target = this.targetList.get(i);
         // Rolls are made per unit, so in one cast some units can get stat X and others stat Y.
         // The value is passed as it is, not negated.
         CombatHelper.applyHealthChange(target, this.rollChanceFor(target)?SkillStats.getStatXForContext(this):SkillStats.getStatYForContext(this), true, this);
         EventBus.post(EventFactory.newHitEvent(target, ParticleEffect2.Yoda_Skill2_Rippling_Base, -1L, true, false, 1.0F));
         EventBus.post(EventFactory.spawnHitLocationParticle(target, ParticleEffect2.Yoda_Skill2_Rippling_Dots));
      }

   }

   @Override
   protected final void trackTask(SimTask<?> task) {
      // Tasks of any other type pass through unchanged.
      if(task instanceof AnimationEffect) {
         ((AnimationEffect)task).setSpeed(2.0F);
      }

      super.trackTask(task);
   }

   @Override
   protected final String getAnimation() {
      return AnimState.skill2.name();
   }
}
