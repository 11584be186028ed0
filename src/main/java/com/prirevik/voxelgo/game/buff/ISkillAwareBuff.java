package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.simulation.skills.generic.GenericSkill;

/**
 * A buff that is given the skill that made it.
 */
public interface ISkillAwareBuff extends BuffNamed {
    ISkillAwareBuff withSkill(GenericSkill skill);
}
