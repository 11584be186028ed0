package com.prirevik.voxelgo.simulation.skills.common;

import com.prirevik.voxelgo.simulation.skills.generic.InertSkill;

public class ArmorSkill extends InertSkill {

    @Override
    protected void getState() {
        // The buff keeps the skill, so armor stats are read when damage arrives, not at setup.
        owner.addBuff(new ArmorSkill$Armor(this), owner);
    }
}
