package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.simulation.AnimState;

/**
 * A palm strike on the primary target that knocks it back: the knockback hit, cast with the first
 * skill animation.
 */
public class PalmAttackSkill extends KnockbackStrikeSkill {
    @Override
    protected final String getAnimation() {
        return AnimState.skill1.name();
    }
}
