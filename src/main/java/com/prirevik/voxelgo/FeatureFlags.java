/*
 * Holds one shared, eagerly created set of public boolean flags, all false until code holding the
 * instance sets them.
 */
package com.prirevik.voxelgo;

public final class FeatureFlags {
    private static final FeatureFlags INSTANCE = new FeatureFlags();
    public boolean flagOne = false;
    public boolean flagTwo = false;
    public boolean flagThree = false;
    public boolean flagFour = false;
    public boolean debug = false;
    public boolean enabled = false;

    public static FeatureFlags getInstance() {
        return INSTANCE;
    }
}
