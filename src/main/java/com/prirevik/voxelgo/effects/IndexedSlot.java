/*
 * Mutable holder for a single int index.
 */
package com.prirevik.voxelgo.effects;

/**
 * Holds an index-based slot
 */
public final class IndexedSlot {

    public static int NO_INDEX = -2;

    public int index;
    
    public IndexedSlot() {
    }
    
    /**
     * The debug text is accepted but not kept.
     */
    public IndexedSlot( int index, String debugText ) {
        this.index = index;
    }
}
