package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.SilenceDebuff;
import com.prirevik.voxelgo.simulation.SkillGatedBuffEffect;
import com.prirevik.voxelgo.simulation.skills.generic.BasicAttackSkill;

/**
 * A basic attack whose hits silence the target for the effect duration.
 */
public class BlueAcolyteSkill extends BasicAttackSkill {
    @Override
    protected final void getState() {
        super.getState();
        this.timer.setTargetFilter(new SkillGatedBuffEffect(new SilenceDebuff().setDuration(getEffectDuration()), this));
    }
}
