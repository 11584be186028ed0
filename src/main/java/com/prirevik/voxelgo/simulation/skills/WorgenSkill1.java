/*
 * Damages the primary target with the skill's timer and heals the owner from a STAT_Z instant
 * value source. After each finished cast, it feeds hits into the owner's WorgenSkill2 if the owner
 * has one.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.MathUtils;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.network.messages.UnitTag;
import com.prirevik.voxelgo.simulation.AnimState;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.GenericSkill;
import com.prirevik.voxelgo.simulation.skills.generic.PayoutType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillValueSource;

public class WorgenSkill1 extends CastingSkill {
   private SkillValueSource targeter;

   @Override
   protected final void getState() {
      this.targeter = SkillValueSource.createInstant(this, PayoutType.STAT_Z);
      super.getState();
   }

   @Override
   protected final void onCast(String event) {
      CombatHelper.dealDamage(this.owner, this.timer, this.primaryTarget);
      CombatHelper.heal(this.owner, this.owner, this.targeter.getAttackInfo(), this);
   }

   @Override
   protected final void onCastFinished() {
      super.onCastFinished();
      GenericSkill skill = this.owner.findSkill(UnitTag.WORGEN_2);
      if(skill instanceof WorgenSkill2) {
         WorgenSkill2 worgenSkill = (WorgenSkill2)skill;
         // The count uses stat Z read in the second skill's context, rounded with roundPositive,
         // so 2.5 becomes 3. A missing skill, or one of another type, is skipped by the instanceof
         // check.
         worgenSkill.accumulateHits(MathUtils.roundPositive(SkillStats.getStatZForContext(worgenSkill)));
      }

   }

   @Override
   protected final String getAnimation() {
      return AnimState.skill1.name();
   }
}
