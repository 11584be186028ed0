package com.prirevik.voxelgo;

/**
 * The build flavors that GameConfig.logLevel holds, as ints from 1 (SwitchMaps and AttackScreen
 * index their tables with the value less one). The other names are the ones that callers test
 * for a purpose; each stands for one of the six flavors.
 */
public final class AppFlavor {
    public static final int ALPHA = 1;
    public static final int BETA = 2;
    public static final int GAMMA = 3;
    public static final int DELTA = 4;
    public static final int EPSILON = 5;
    public static final int ZETA = 6;

    /** The shipping flavor, the default. */
    public static final int RELEASE = ALPHA;
    public static final int PRODUCTION = ALPHA;
    /** Development builds: extra logs and debug controls. */
    public static final int DEV = BETA;
    public static final int DEVELOPMENT = BETA;
    public static final int DEBUG = BETA;
    public static final int TESTING = GAMMA;
    public static final int STAGING = DELTA;
    /** The combat simulator build. */
    public static final int SIMULATOR = EPSILON;
    /** Runs without display: no unit rendering, atlases, preloads, font clamps or memory trims. */
    public static final int HEADLESS = ZETA;
    public static final int NO_ALPHA_ATLAS = ZETA;
    public static final int NO_CHEST_PRELOAD = ZETA;
    public static final int LOW_MEMORY = ZETA;
    public static final int UNCLAMPED_FONTS = ZETA;

    private static final int[] VALUES = { ALPHA, BETA, GAMMA, DELTA, EPSILON, ZETA };

    private AppFlavor() {
    }

    public static int[] values() {
        return VALUES.clone();
    }
}
