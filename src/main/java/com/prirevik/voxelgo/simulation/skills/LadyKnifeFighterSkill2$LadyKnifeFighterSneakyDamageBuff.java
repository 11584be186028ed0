package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.effects.ParticleEffect2;
import com.prirevik.voxelgo.game.buff.IBuff;
import com.prirevik.voxelgo.game.buff.IModifyDamageDealtState1;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.simulation.AttackInfo;
import com.prirevik.voxelgo.simulation.skills.generic.GenericSkill;

/**
 * One-shot bonus that waits for the first defense-ignoring hit while the threat override is held.
 * That hit removes this buff and the override and adds flat damage.
 */
public class LadyKnifeFighterSkill2$LadyKnifeFighterSneakyDamageBuff extends SimpleDurationBuff implements IBuff,
      IModifyDamageDealtState1 {
   private LadyKnifeFighterSkill2 parentSkill;

   public LadyKnifeFighterSkill2$LadyKnifeFighterSneakyDamageBuff(LadyKnifeFighterSkill2 skill) {
      this.parentSkill = skill;
   }

   @Override
   public final float modifyDamage(BaseEntity source, BaseEntity target, float damage, AttackInfo attackInfo, GenericSkill skill) {
      // A null field means the bonus was already spent, so later hits return their damage
      // unchanged.
      if (this.parentSkill.threatOverrideBuff != null) {
         if (attackInfo.isIgnoresDefense()) {
            this.parentSkill.getOwner().removeBuff(this);
            this.parentSkill.getOwner().removeBuff(this.parentSkill.threatOverrideBuff);
            this.parentSkill.threatOverrideBuff = null;
            EventBus.post(
               EventFactory.spawnHitLocationParticle(target, ParticleEffect2.LadyKnifeFighter_skill2_Hit)
            );
            // Added, not multiplied: 200 damage with a skill type value of 50 becomes 250.
            damage += SkillStats.getStatYForContext(this.parentSkill);
         }
      }

      return damage;
   }
}
