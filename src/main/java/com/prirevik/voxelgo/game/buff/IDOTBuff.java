package com.prirevik.voxelgo.game.buff;

/**
 * A buff that deals damage at intervals.
 */
public interface IDOTBuff extends BuffNamed {
}
