package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.BuffNamed;
import com.prirevik.voxelgo.game.buff.Haste;
import com.prirevik.voxelgo.game.buff.RelativeThreatTargetOverride;
import com.prirevik.voxelgo.game.buff.SimpleShieldBuff;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.simulation.Targeting;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.targeting.TargetOrders;

/**
 * Cast shields, stealths, hastes and threat-locks the owner onto the primary target. Both fields
 * are kept so the inner buffs can later remove the haste and the threat override.
 */
public class LadyKnifeFighterSkill2 extends CastingSkill {
   BuffNamed threatOverrideBuff;
   BuffNamed hasteBuff;

   public LadyKnifeFighterSkill2() {
   }

   @Override
   protected final void registerListeners() {
      this.targetingProfile.addFilter(Targeting.neutralFilter);
      this.targetingProfile.setSelector(TargetOrders.highestCurrent);
      this.targetingProfile.setCanBeInterrupted(false);
   }

   @Override
   protected final void onCast(String params) {
      SimpleShieldBuff shield = new SimpleShieldBuff().setMultiplier(SkillStats.getStatXForContext(this));
      this.owner.addBuff(shield, this.owner);
      // Only the stealth is timed. Its removal also removes the untimed haste.
      this.owner.addBuff(new LadyKnifeFighterSkill2$LadyKnifeFighterSneakyBuff(this).setDuration(this.getCastDelay()), this.owner);
      this.hasteBuff = new Haste().setDuration(-1L);
      this.owner.addBuff(this.hasteBuff, this.owner);
      this.owner.addBuff(new LadyKnifeFighterSkill2$LadyKnifeFighterSneakyDamageBuff(this).setDuration(-1L), this.owner);
      // Kept so the damage buff can remove it on the first defense-ignoring hit.
      this.threatOverrideBuff = new RelativeThreatTargetOverride().setTarget(this.primaryTarget).setDuration(-1L);
      this.owner.addBuff(this.threatOverrideBuff, this.owner);
   }

   @Override
   protected final String getAnimation() {
      return "skill2";
   }
}
