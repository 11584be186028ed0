/*
 * Holds two UnitTag values fixed at construction; SkillFactory passes it to DamageAmpVsSkill as
 * its parameter.
 */
package com.prirevik.voxelgo.simulation.skills.generic;

import com.prirevik.voxelgo.network.messages.UnitTag;

public final class SkillTypePair {
    UnitTag first;
    UnitTag second;

    public SkillTypePair(UnitTag first, UnitTag second) {
        this.first = first;
        this.second = second;
    }
}
