/*
 * On each interval this periodic skill gives its owner a shield buff. When ready, it deals the
 * timer's damage to every neutral-filtered unit within a range given by getDamageScale. The shield
 * acts only on damage from skills that are not active skills. With stat Y at or below 0, such an
 * attack is made silent and tagged with a label as its source. Otherwise its damage is multiplied
 * by stat Y.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.simulation.RangeFilter;
import com.prirevik.voxelgo.simulation.Targeting;
import com.prirevik.voxelgo.simulation.skills.generic.PeriodicSkill;
import com.prirevik.voxelgo.game.buff.IPreDamageAwareBuff;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff.SoloMaxDurationBuff;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.simulation.AttackInfo;
import com.prirevik.voxelgo.simulation.skills.generic.GenericSkill;

public class NpcTurtleMinionSkill2 extends PeriodicSkill {
   public NpcTurtleMinionSkill2() {
   }

   @Override
   protected final void registerListeners() {
      this.targetingProfile.addFilter(Targeting.neutralFilter);
      this.targetingProfile.finish(true);
      this.targetingProfile.setCanBeInterrupted(false);
   }

   @Override
   protected final void onInterval() {
      // The shield's duration is taken as half of what getMaxTargets returns.
      this.owner.addBuff(new NpcTurtleMinionShield(this).setDuration(this.getMaxTargets() / 2), this.owner);
   }

   @Override
   protected final String getStartEffect() {
      return "skill2_start";
   }

   @Override
   protected final String getLoopEffect() {
      return "skill2_loop";
   }

   @Override
   protected final String applyTargetingHighlight() {
      return "skill2_end";
   }

   @Override
   protected final void onReady() {
      // The area of effect is a range around the owner, sized by getDamageScale; the pooled array
      // is freed once damage is dealt.
      Array<CombatUnit> targets = Targeting.findNeutralTargetsWith(this.owner, RangeFilter.ofRange(this.getDamageScale()));
      CombatHelper.dealDamageToAll(this.owner, this.timer, targets);
      Targeting.freeArray(targets);
   }

   static class NpcTurtleMinionShield extends SoloMaxDurationBuff
         implements IPreDamageAwareBuff {
      private NpcTurtleMinionSkill2 parentSkill;

      NpcTurtleMinionShield(NpcTurtleMinionSkill2 skill) {
         this.parentSkill = skill;
      }

      @Override
      public final void onPreDamage(BaseEntity source, BaseEntity target, AttackInfo attackInfo, GenericSkill skill) {
         // Damage from active skills passes through unchanged.
         if (!SkillStats.isActiveSkill(skill.getSkillDef())) {
            // In this branch the damage value is left as is; only the silent flag and source text
            // change.
            if (SkillStats.getStatYForContext(this.parentSkill) <= 0.0F) {
               attackInfo.setSilent(true);
               String sourceText = AboutLabels.aboutItem240.toString();
               attackInfo.setSource(sourceText);
            } else {
               // Example: stat Y of 0.5 turns 80 incoming damage into 40.
               attackInfo.setDamage(attackInfo.getDamage() * SkillStats.getStatYForContext(this.parentSkill));
            }
         }
      }
   }
}
