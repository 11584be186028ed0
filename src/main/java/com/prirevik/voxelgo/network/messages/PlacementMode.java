/*
 * Five placement mode constants; getValues returns one cached values() array instead of a fresh
 * copy.
 */
package com.prirevik.voxelgo.network.messages;

public enum PlacementMode {
    DEFAULT,
    NO_CHOICE,
    STORED,
    AUTO,
    MANUAL;
    
    private static PlacementMode[] VALUES;
    
    static {
        VALUES = values();
    }
    
    public static PlacementMode[] getValues() {
        return VALUES;
    }
}
