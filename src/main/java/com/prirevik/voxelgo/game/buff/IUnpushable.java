package com.prirevik.voxelgo.game.buff;

/**
 * The owner is not pushed apart from other units.
 */
public interface IUnpushable extends BuffNamed {
}
