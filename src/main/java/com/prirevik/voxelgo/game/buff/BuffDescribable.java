package com.prirevik.voxelgo.game.buff;

/**
 * A buff that provides its own description.
 */
public interface BuffDescribable {
    
    /**
     * Returns this buff's own description as a CharSequence.
     */
    public CharSequence describe();
}
