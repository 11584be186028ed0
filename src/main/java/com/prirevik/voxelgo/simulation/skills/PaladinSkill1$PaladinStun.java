package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.SimpleStunBuff;

/**
 * The stun of the paladin's area strike.
 */
public class PaladinSkill1$PaladinStun extends SimpleStunBuff {
}
