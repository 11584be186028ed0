package com.prirevik.voxelgo.game.buff;

/**
 * A buff that is copied onto the units its owner spawns.
 */
public interface ICopyToSpawnBuff extends ICopyableBuff {
}
