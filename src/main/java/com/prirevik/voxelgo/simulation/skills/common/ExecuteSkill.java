package com.prirevik.voxelgo.simulation.skills.common;

import com.prirevik.voxelgo.simulation.skills.generic.InertSkill;

public class ExecuteSkill extends InertSkill {
    @Override
    protected void getState() {
        ExecuteSkill$ExecuteDmgModifier hp = new ExecuteSkill$ExecuteDmgModifier();
        hp.setSkill(this);
        // The skill must be set before damage is dealt, because the modifier reads it.
        owner.addBuff(hp, owner);
    }
}
