package com.prirevik.voxelgo.go_ui.widgets;

/**
 * The steps of loading the home scene's art: START until the load is queued, LOADING while the
 * asset manager works, LOADED once it is done.
 */
public final class LoadPhase {
    public static final int START = 0;
    public static final int LOADING = 1;
    public static final int LOADED = 2;

    private LoadPhase() {
    }
}
