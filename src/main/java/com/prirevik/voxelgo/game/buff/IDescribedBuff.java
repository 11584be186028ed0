package com.prirevik.voxelgo.game.buff;

/**
 * A buff that describes itself in the UI.
 */
public interface IDescribedBuff extends BuffNamed {
    CharSequence describe();
}
