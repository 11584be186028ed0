package com.prirevik.voxelgo.network.messages;

/**
 * Which side a panel is on
 */
public enum PanelSide {
    /** Front of panel */
    FRONT,
    /** Back of panel */
    BACK;

    static {
        // This runs once, during class initialisation; the returned array is not kept.
        values();
    }
}
