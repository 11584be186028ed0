package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.Ethereal;
import com.prirevik.voxelgo.game.buff.IBuff;
import com.prirevik.voxelgo.game.buff.IRemoveAwareBuff;
import com.prirevik.voxelgo.game.buff.IUnattackable;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.simulation.skills.common.IPreventsSkills;

/**
 * Stealth that can outlast the cast delay while the owner keeps animating. Removing it also ends
 * the skill's haste.
 */
public class LadyKnifeFighterSkill2$LadyKnifeFighterSneakyBuff extends Ethereal implements IBuff, IRemoveAwareBuff,
      IUnattackable, IPreventsSkills {
   private LadyKnifeFighterSkill2 parentSkill;
   private long extensionBudget;

   public LadyKnifeFighterSkill2$LadyKnifeFighterSneakyBuff(LadyKnifeFighterSkill2 skill) {
      this.parentSkill = skill;
      // Budget is the skill duration minus the initial duration, floored at 0. For example, a 3000
      // ms skill with a 1000 ms cast delay gives 2000 ms, which is four 500 ms extensions.
      this.extensionBudget = Math.max(0L, (int)SkillStats.getStatYForContext(skill) - skill.getCastDelay());
   }

   @Override
   public final void onUpdate(BaseEntity target, long elapsedMillis) {
      // extend the stealth in 500 ms steps while the owner is still busy
      if (this.getRemainingDuration() - elapsedMillis < 500L && this.extensionBudget > 0L) {
         // An idle owner gets no extension, so the stealth expires on schedule.
         if (!this.parentSkill.getOwner().getModel().getCurrentAnimation().equalsIgnoreCase("idle")) {
            this.setDuration(this.getRemainingDuration() + 500L);
            this.extensionBudget -= 500L;
         }
      }

      super.onUpdate(target, elapsedMillis);
   }

   @Override
   public final void onRemove(BaseEntity target) {
      // The field is nulled after removal.
      this.parentSkill.getOwner().removeBuff(this.parentSkill.hasteBuff);
      this.parentSkill.hasteBuff = null;
   }
}
