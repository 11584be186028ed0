package com.prirevik.voxelgo.network.messages;

/**
 * The category of a war node, as WarStats.getNodeCategory gives it.
 */
public enum WarNodeCategory {
    ONE,
    TWO,
    THREE;

    private static WarNodeCategory[] cachedValues = values();

    public static WarNodeCategory[] getCachedValues() {
        return cachedValues;
    }
}
