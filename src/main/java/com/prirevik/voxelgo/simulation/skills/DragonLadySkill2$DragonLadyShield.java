package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.SimpleShieldBuff;

/**
 * A distinct subclass, so this skill's shields can be told apart by type.
 */
class DragonLadySkill2$DragonLadyShield extends SimpleShieldBuff {
}
