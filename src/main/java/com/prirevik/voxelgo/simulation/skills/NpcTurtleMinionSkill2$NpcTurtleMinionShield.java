package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.IPreDamageAwareBuff;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff.SoloMaxDurationBuff;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.simulation.AttackInfo;
import com.prirevik.voxelgo.simulation.skills.generic.GenericSkill;

/**
 * Keeps only the longest duration and changes incoming damage from non-active skills only.
 */
class NpcTurtleMinionSkill2$NpcTurtleMinionShield extends SoloMaxDurationBuff
      implements IPreDamageAwareBuff {
   private NpcTurtleMinionSkill2 parentSkill;

   NpcTurtleMinionSkill2$NpcTurtleMinionShield(NpcTurtleMinionSkill2 skill) {
      this.parentSkill = skill;
   }

   @Override
   public final void onPreDamage(BaseEntity source, BaseEntity target, AttackInfo attackInfo, GenericSkill skill) {
      if (!SkillStats.isActiveSkill(skill.getSkillDef())) {
         // At zero or below, damage is untouched but the attack is silenced and relabelled. Above
         // zero it scales: 0.5 turns 200 into 100.
         if (SkillStats.getStatYForContext(this.parentSkill) <= 0.0F) {
            attackInfo.setSilent(true);
            String sourceText = AboutLabels.aboutItem240.toString();
            attackInfo.setSource(sourceText);
         } else {
            attackInfo.setDamage(attackInfo.getDamage() * SkillStats.getStatYForContext(this.parentSkill));
         }
      }
   }
}
