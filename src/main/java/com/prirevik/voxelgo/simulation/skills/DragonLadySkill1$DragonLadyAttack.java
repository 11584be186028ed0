package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.Attack;

/**
 * A distinct subclass, so hasBuffOfType can tell this skill's attack apart from other Attack
 * buffs.
 */
public class DragonLadySkill1$DragonLadyAttack extends Attack {
}
