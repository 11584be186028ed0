package com.prirevik.voxelgo.game.buff;

/**
 * The owner cannot be pushed or knocked back.
 */
public interface IImmovable extends BuffNamed {
}
