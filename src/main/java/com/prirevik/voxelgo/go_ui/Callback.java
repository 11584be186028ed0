package com.prirevik.voxelgo.go_ui;

/**
 * A no-argument callback.
 */
public interface Callback {
    /**
     * Runs the callback's action; it takes no input and returns nothing.
     */
    public void execute();
}
