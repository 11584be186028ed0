package com.prirevik.voxelgo.game.buff;

/**
 * The owner's threat does not change.
 */
public interface ILockedThreat extends BuffNamed {
}
