package com.prirevik.voxelgo.simulation.ai;

/**
 * The sides of Side under the name the sliding panels use.
 */
public final class Direction {
    public static final int LEFT = Side.LEFT;
    public static final int RIGHT = Side.RIGHT;

    private Direction() {
    }
}
