package com.prirevik.voxelgo.game.combat;

/**
 * Listens for progress triggers
 */
public interface ProgressListener {
}
