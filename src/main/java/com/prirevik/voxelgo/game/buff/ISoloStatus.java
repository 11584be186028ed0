package com.prirevik.voxelgo.game.buff;

/**
 * At most one buff of a solo status class stands on an entity.
 */
public interface ISoloStatus extends BuffNamed {
}
