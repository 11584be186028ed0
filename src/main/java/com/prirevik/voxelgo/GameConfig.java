package com.prirevik.voxelgo;

/**
 * Global settings read when the class loads; environment starts as liveEnvironment, which is
 * KLIVE.
 */
public final class GameConfig {
    public static ServerEnvironment liveEnvironment;
    public static final int defaultKind;
    public static boolean debugMode;
    public static ServerEnvironment environment;
    public static int logLevel;

    public GameConfig() {
    }

    static {
        liveEnvironment = ServerEnvironment.KLIVE;
        environment = liveEnvironment;
        // MODE_B, which is 2.
        defaultKind = LevelConstants.MODE_B;
        debugMode = true;
        logLevel = AppFlavor.ALPHA;
    }
}
