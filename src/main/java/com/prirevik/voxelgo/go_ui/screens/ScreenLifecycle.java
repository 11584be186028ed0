package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.ScreenState;

/**
 * The build states BaseScreen keeps in screenState, under its own names: the same values as
 * ScreenState.
 */
final class ScreenLifecycle {
    /** Not built yet (or disposed). */
    static final int INITIAL = ScreenState.UNINITIALIZED;
    /** buildContent has run. */
    static final int BUILT = ScreenState.CREATED;

    private ScreenLifecycle() {
    }
}
