package com.prirevik.voxelgo.simulation.skills.common;

import com.prirevik.voxelgo.simulation.skills.generic.InertSkill;

public class CrazedSkill extends InertSkill {
    @Override
    protected void getState() {
        // The owner gains Rage from its own kills.
        owner.addBuff(new CrazedSkill$CrazedOnKill(this), this.owner);
    }
}
