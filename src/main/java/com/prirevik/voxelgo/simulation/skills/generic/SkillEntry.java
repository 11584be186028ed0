/*
 * Pairs a skill tag with the GenericSkill class that SkillFactory instantiates for it and the
 * parameter handed to every new instance before initialization.
 */
package com.prirevik.voxelgo.simulation.skills.generic;

import com.prirevik.voxelgo.network.messages.UnitTag;

final class SkillEntry {
    public final UnitTag skillType;
    public final Class<? extends GenericSkill> skillClass;
    public final Object param;

    public SkillEntry(UnitTag skillType, Class<? extends GenericSkill> skillClass, Object param) {
        this.skillType = skillType;
        this.skillClass = skillClass;
        this.param = param;
    }
   
}
