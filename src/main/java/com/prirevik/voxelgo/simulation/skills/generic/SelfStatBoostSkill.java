package com.prirevik.voxelgo.simulation.skills.generic;

public class SelfStatBoostSkill extends StatBoostSkill {

    /** Gives the owner the boost buff */
    @Override
    protected final void getState() {
        // Must run first so the stat map handed to the buff is filled.
        super.getState();
        this.owner.addBuff(freezeCasters(), this.owner);
    }
}
