package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.SimpleStunBuff;

/**
 * The stun of the engineer's second skill, shown with its own effect.
 */
public class EngineerSkill2$EngineerStun extends SimpleStunBuff {
}
