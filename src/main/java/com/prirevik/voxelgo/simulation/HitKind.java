package com.prirevik.voxelgo.simulation;

/**
 * The category of a hit. A hit of category NONE cannot crit; a SPECIAL (critical) hit always
 * crits.
 */
public final class HitKind {
    public static final int NONE = 0;
    public static final int NORMAL = 1;
    public static final int SKILL = 2;
    public static final int SPECIAL = 3;
    public static final int PERIODIC = 4;
    public static final int REPEAT = 5;

    public static final int DEFAULT = NORMAL;
    public static final int CRITICAL = SPECIAL;

    private HitKind() {
    }
}
