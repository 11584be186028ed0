package com.prirevik.voxelgo;

/**
 * Integer mode levels 1 to 3; values lists the same three numbers.
 */
public final class ModeConstants {
    public static final int LEVEL_A = 1;
    public static final int LEVEL_B = 2;
    public static final int LEVEL_C = 3;
    /** As an asset load cutoff (the same values as LevelConstants LOADED, QUEUED, IMMEDIATE). */
    public static final int OFF = 1;
    public static final int ON = 2;
    public static final int IMMEDIATE = 3;
    public static final int DEFAULT = 2;
    /** As a build kind (GameConfig.defaultKind, see LevelConstants). */
    public static final int RELEASE = 1;
    public static final int DEBUG = 3;
    /** As the step of entering a battle scene. */
    public static final int START = 1;
    public static final int LOAD_ASSETS = 2;
    private static final int[] values = new int[]{1, 2, 3};

    protected ModeConstants() {
    }
}
