package com.prirevik.voxelgo;

/**
 * Integer modes 1 and 2; values also includes 3.
 */
public final class LevelConstants {
    public static final int MODE_A = 1;
    public static final int MODE_B = 2;
    /** The third value: a development build, when GameConfig.defaultKind holds it. */
    public static final int DEV = 3;
    /** As an asset load mode: already loaded, queued, or loaded at once. */
    public static final int LOADED = 1;
    public static final int QUEUED = 2;
    public static final int IMMEDIATE = 3;
    private static int counter = 3;
    private static final int[] values = new int[]{1, 2, 3};

    protected LevelConstants() {
    }
}
