package com.prirevik.voxelgo.game.buff;

/**
 * The owner cannot be attacked.
 */
public interface IUnattackable extends BuffNamed {
}
