package com.prirevik.voxelgo.simulation.skills.common;

import com.prirevik.voxelgo.simulation.HitKind;
import com.prirevik.voxelgo.simulation.skills.generic.InertSkill;
import com.prirevik.voxelgo.simulation.skills.generic.PayoutType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillValueSource;

/**
 * Deals damage to the targets around the owner on hits that ignore defense.
 */
public class BlackBloodSkill extends InertSkill {

    private SkillValueSource valueSource;

    @Override
    protected void getState() {
        // The value source is built once and reused for every splash this skill deals.
        valueSource = SkillValueSource.createTyped(this, PayoutType.DAMAGE);
        // The splash uses the default hit kind, not the hit kind of the triggering attack.
        valueSource.setHitKind(HitKind.DEFAULT);
        owner.addBuff(new BlackBloodSkill$BlackBlood(this), owner);
    }

    /**
     * The buff reads this value source on each trigger.
     */
    public SkillValueSource getValueSource() {
        return valueSource;
    }
}
