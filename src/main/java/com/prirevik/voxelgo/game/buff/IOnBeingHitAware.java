package com.prirevik.voxelgo.game.buff;

/**
 * A buff that is told when its owner is hit.
 */
public interface IOnBeingHitAware extends BuffNamed {
}
