/*
 * Makes a basic attack that hands the timer a skill-gated buff effect carrying one Cursed buff,
 * with strength from the effect amount and length from the effect duration.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.Cursed;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.simulation.SkillGatedBuffEffect;
import com.prirevik.voxelgo.simulation.skills.generic.BasicAttackSkill;

public class CursedSkill extends BasicAttackSkill {
    @Override // com.prirevik.voxelgo.simulation.skills.generic.BasicAttackSkill
    protected final void getState() {
        super.getState();
        // The buff is built once, in getState, and the gating effect decides per hit whether it is
        // applied.
        SimpleDurationBuff buff = new Cursed().setStrength(getEffectAmount()).setDuration(getEffectDuration());
        this.timer.setTargetFilter(new SkillGatedBuffEffect(buff, this));
    }
}
