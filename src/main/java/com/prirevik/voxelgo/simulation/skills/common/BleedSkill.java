package com.prirevik.voxelgo.simulation.skills.common;

import com.prirevik.voxelgo.simulation.SkillContext;
import com.prirevik.voxelgo.simulation.skills.generic.InertSkill;
import com.prirevik.voxelgo.simulation.skills.generic.PayoutType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillValueSource;

public class BleedSkill extends InertSkill {
    public SkillContext context;

    @Override
    protected void getState() {
        // The bleed reads skill.context on each hit, not at setup.
        BleedSkill$BleedOnHit bleed = new BleedSkill$BleedOnHit();
        bleed.setSkill(this);
        owner.addBuff(bleed, owner);
        // The context is created disabled, and each bleed debuff gets it.
        context = SkillValueSource.createTyped(this, PayoutType.DAMAGE).setEnabled(false);
    }
}
