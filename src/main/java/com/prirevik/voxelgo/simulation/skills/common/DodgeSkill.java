package com.prirevik.voxelgo.simulation.skills.common;

import com.prirevik.voxelgo.simulation.skills.generic.InertSkill;

public class DodgeSkill extends InertSkill {
    @Override
    protected void getState() {
        DodgeSkill$Dodge dodge = new DodgeSkill$Dodge();
        dodge.setSkill(this);
        // The skill must be set before any damage arrives, because modifyDamage reads it.
        owner.addBuff(dodge, owner);
    }
}
