package com.prirevik.voxelgo;

/**
 * Integer mode levels 1 to 3; values lists the same three numbers.
 */
public final class ModeConstants {
    public static final int LEVEL_A = 1;
    public static final int LEVEL_B = 2;
    public static final int LEVEL_C = 3;
    private static final int[] values = new int[]{1, 2, 3};

    protected ModeConstants() {
    }
}
