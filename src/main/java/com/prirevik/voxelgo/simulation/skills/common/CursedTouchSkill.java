package com.prirevik.voxelgo.simulation.skills.common;

import com.prirevik.voxelgo.simulation.skills.generic.InertSkill;

public class CursedTouchSkill extends InertSkill {
    @Override
    protected void getState() {
        CursedTouchSkill$CurseOnHit bleed = new CursedTouchSkill$CurseOnHit();
        // The skill must be set before hits arrive, because onHit reads it.
        bleed.setSkill(this);
        owner.addBuff(bleed, owner);
    }
}
