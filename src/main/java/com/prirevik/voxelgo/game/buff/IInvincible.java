package com.prirevik.voxelgo.game.buff;

/**
 * The owner takes no damage.
 */
public interface IInvincible extends BuffNamed {
}
