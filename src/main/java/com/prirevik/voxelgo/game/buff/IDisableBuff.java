package com.prirevik.voxelgo.game.buff;

/**
 * A buff that keeps its owner from acting normally.
 */
public interface IDisableBuff extends BuffNamed {
}
