package com.prirevik.voxelgo.game.buff;

/**
 * A buff that runs out after a time.
 */
public interface IDurationBuff extends BuffNamed {
    /**
     * Milliseconds left; Long.MAX_VALUE for a buff without an end.
     */
    long getRemainingDuration();
}
