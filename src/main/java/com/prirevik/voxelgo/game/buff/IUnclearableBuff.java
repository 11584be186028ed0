package com.prirevik.voxelgo.game.buff;

/**
 * A buff that clearing all buffs leaves in place.
 */
public interface IUnclearableBuff extends BuffNamed {
}
