/*
 * Read access to a running skill's state, its AttackInfo and its GenericSkill.
 */
package com.prirevik.voxelgo.simulation;

import com.prirevik.voxelgo.simulation.skills.generic.GenericSkill;

public interface SkillContext {
    boolean isActive();
    boolean isComplete();
    AttackInfo getAttackInfo();
    GenericSkill getSkill();
}
