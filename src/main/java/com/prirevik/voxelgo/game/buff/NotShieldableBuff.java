package com.prirevik.voxelgo.game.buff;

/**
 * The owner gets no shields while it carries it.
 */
public class NotShieldableBuff extends SimpleDurationBuff {
}
