package com.prirevik.voxelgo.game.buff;

/**
 * A stun: the owner does not act while it lasts.
 */
public interface IStunBuff extends IDisableBuff {
}
