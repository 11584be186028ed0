package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.simulation.skills.generic.Channel1Skill;

/**
 * A channel of the skill1 loop that hits its targets on every tick until it ends.
 */
public class LoopingSkill extends Channel1Skill {
}
