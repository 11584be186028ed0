/*
 * Damages the nearest neutral-filtered unit with a knockback. The timer's base value is stat Y
 * when the target carries any debuff, and zero otherwise.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.IDebuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.simulation.AnimState;
import com.prirevik.voxelgo.simulation.KnockbackEffect;
import com.prirevik.voxelgo.simulation.Targeting;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.targeting.DistanceSelectors;

public class DebuffedDamageSkill extends CastingSkill {
   @Override
   protected final void registerListeners() {
      this.targetingProfile.addFilter(Targeting.neutralFilter);
      this.targetingProfile.setSelector(DistanceSelectors.nearest);
   }

   @Override
   protected final void getState() {
      super.getState();
      // The knockback is built from getCooldownScale() and set relative to the caster.
      this.timer.setTargetFilter(new KnockbackEffect(this.getCooldownScale()).setRelativeToCaster(true));
   }

   @Override
   protected final void onCast(String event) {
      // The shared timer is rewritten on every cast, so a previous target's value never carries
      // over. For example, stat Y of 30 goes to a debuffed unit and 0 to a unit with no debuff.
      if(this.primaryTarget.hasBuffOfType(IDebuff.class)) {
         this.timer.setBaseValue(SkillStats.getStatYForContext(this));
      } else {
         this.timer.setBaseValue(0.0F);
      }

      CombatHelper.dealDamage(this.owner, this.timer, this.primaryTarget);
   }

   @Override
   protected final String getAnimation() {
      return AnimState.skill1.name();
   }
}
