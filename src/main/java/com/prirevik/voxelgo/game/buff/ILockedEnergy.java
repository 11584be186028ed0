package com.prirevik.voxelgo.game.buff;

/**
 * The owner's energy does not change.
 */
public interface ILockedEnergy extends BuffNamed {
}
