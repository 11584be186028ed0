package com.prirevik.voxelgo.go_ui.widgets;

/**
 * The states of a Scene3DDisplay, in the order it passes through them: IDLE until it is first
 * drawn, LOAD_PENDING while the load task is queued, LOADED while assets stream in, RUNNING once
 * the scene plays.
 */
final class SceneState {
    static final int IDLE = 0;
    static final int LOAD_PENDING = 1;
    static final int LOADED = 2;
    static final int RUNNING = 3;

    private SceneState() {
    }
}
