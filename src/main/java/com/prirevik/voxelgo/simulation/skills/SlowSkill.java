/*
 * Makes a basic attack that gates a Slow buff onto hits, with strength from the effect amount and
 * length from the effect duration.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.game.buff.Slow;
import com.prirevik.voxelgo.simulation.SkillGatedBuffEffect;
import com.prirevik.voxelgo.simulation.skills.generic.BasicAttackSkill;

public class SlowSkill extends BasicAttackSkill {
    @Override // com.prirevik.voxelgo.simulation.skills.generic.BasicAttackSkill
    protected final void getState() {
        super.getState();
        // Built once in getState; the gating effect decides per hit whether it lands.
        SimpleDurationBuff buff = new Slow().setStrength(getEffectAmount()).setDuration(getEffectDuration());
        this.timer.setTargetFilter(new SkillGatedBuffEffect(buff, this));
    }
}
