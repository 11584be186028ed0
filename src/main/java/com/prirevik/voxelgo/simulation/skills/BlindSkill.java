/*
 * Makes a basic attack that hands the timer a skill-gated buff effect carrying one BlindBuff; its
 * multiplier is the skill's effect amount and it lasts the effect duration.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.BlindBuff;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.simulation.SkillGatedBuffEffect;
import com.prirevik.voxelgo.simulation.skills.generic.BasicAttackSkill;

public class BlindSkill extends BasicAttackSkill {
    @Override // com.prirevik.voxelgo.simulation.skills.generic.BasicAttackSkill
    protected final void getState() {
        super.getState();
        // The effect amount goes to setMultiplier here, whereas the curse and slow skills pass it
        // to setStrength.
        SimpleDurationBuff buff = new BlindBuff().setMultiplier(getEffectAmount()).setDuration(getEffectDuration());
        this.timer.setTargetFilter(new SkillGatedBuffEffect(buff, this));
    }
}
