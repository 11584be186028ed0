package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.SleepDebuff;

/**
 * The sleep that the coyote's skills put on their targets.
 */
public class WileECoyoteSkill1$WileECoyoteSleep extends SleepDebuff {
}
