package com.prirevik.voxelgo.game.buff;

/**
 * The owner's health does not change.
 */
public interface ILockedHealth extends BuffNamed {
}
