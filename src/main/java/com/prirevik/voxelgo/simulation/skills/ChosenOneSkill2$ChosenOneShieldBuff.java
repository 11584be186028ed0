package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.SimpleShieldBuff;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.simulation.skills.generic.GenericSkill;

public class ChosenOneSkill2$ChosenOneShieldBuff extends SimpleShieldBuff {
   ChosenOneSkill2$ChosenOneShieldBuff(GenericSkill skill) {
      // Stat X is read before refreshStats, so the shield uses the values from before the refresh.
      float amount = SkillStats.getStatXForContext(skill);
      skill.resetLevel();
      this.setMultiplier(amount);
      // The shield lasts for the skill's cast delay.
      this.setDuration(skill.getCastDelay());
   }
}
