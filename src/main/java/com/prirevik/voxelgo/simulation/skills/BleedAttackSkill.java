package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.BleedDebuff;
import com.prirevik.voxelgo.simulation.SkillGatedBuffEffect;
import com.prirevik.voxelgo.simulation.skills.generic.BasicAttackSkill;

/**
 * A basic attack whose hits make the target bleed for the effect duration.
 */
public class BleedAttackSkill extends BasicAttackSkill {
    @Override
    protected final void getState() {
        super.getState();
        // The bleed ticks the attack's own damage source.
        this.timer.setTargetFilter(new SkillGatedBuffEffect(new BleedDebuff().setSource(this.timer).setDuration(getEffectDuration()), this));
    }
}
