package com.prirevik.voxelgo.game.buff;

/**
 * Any buff that an entity can carry; the stat buff interfaces share it as their common type.
 */
public interface Buff extends BuffNamed {
}
