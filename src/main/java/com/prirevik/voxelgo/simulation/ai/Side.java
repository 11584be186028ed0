package com.prirevik.voxelgo.simulation.ai;

/**
 * The side of the screen that a panel slides in from.
 */
public final class Side {
    public static final int LEFT = 0;
    public static final int RIGHT = 1;

    private Side() {
    }
}
