package com.prirevik.common.util;

/**
 * Kinds of build that the game runs as (the mode kept by GameHelper). 0 is no mode set.
 */
public final class BuildType {
    public static final int DEV = 1;
    public static final int STAGE = 2;
    public static final int QA = 3;
    public static final int LIVE = 4;
    /** Reads its text files from external storage. */
    public static final int EXTERNAL = 5;
    public static final int DEBUG = 6;

    private BuildType() {
    }
}
