package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.simulation.skills.generic.BasicAttackSkill;

/**
 * Makes a basic attack that sets the timer multiplier to 0.5 after the base state is built.
 */
public class HalfRateSkill extends BasicAttackSkill {
    @Override // com.prirevik.voxelgo.simulation.skills.generic.BasicAttackSkill
    protected final void getState() {
        super.getState();
        this.timer.setMultiplier(0.5f);
    }
}
