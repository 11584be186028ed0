/*
 * Static build settings fixed when the class loads: the server environment, build kind, debug
 * switch and log level.
 */
package com.prirevik.voxelgo;

public final class GameConfig {
    public static ServerEnvironment liveEnvironment;
    public static final int defaultKind;
    public static boolean debugMode;
    public static ServerEnvironment environment;
    public static int logLevel;
    /** The build kind as common.util.BuildType names it: DEV for a MODE_A build, else LIVE. */
    public static final int buildType;

    public GameConfig() {
    }

    static {
        liveEnvironment = ServerEnvironment.KLIVE;
        // Must follow the liveEnvironment assignment, because read earlier it would still be null.
        environment = liveEnvironment;
        defaultKind = LevelConstants.MODE_B;
        // With defaultKind MODE_B (2) and MODE_A being 1, the test fails, so buildType is LIVE.
        buildType = defaultKind == LevelConstants.MODE_A ? com.prirevik.common.util.BuildType.DEV : com.prirevik.common.util.BuildType.LIVE;
        debugMode = true;
        logLevel = AppFlavor.ALPHA;
    }
}
