package com.prirevik.voxelgo;

/**
 * Integer modes 1 and 2; values also includes 3.
 */
public final class LevelConstants {
    public static final int MODE_A = 1;
    public static final int MODE_B = 2;
    private static int counter = 3;
    private static final int[] values = new int[]{1, 2, 3};

    protected LevelConstants() {
    }
}
