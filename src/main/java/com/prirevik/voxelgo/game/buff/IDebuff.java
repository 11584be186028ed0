package com.prirevik.voxelgo.game.buff;

/**
 * A harmful buff: blessings remove it and it interrupts hostile casts when added.
 */
public interface IDebuff extends BuffNamed {
}
