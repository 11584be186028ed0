package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.ScreenState;

/**
 * The states of a screen's build as the loading screen checks them (getScreenState): the same
 * values as go_ui.ScreenState.
 */
final class ScreenLoadState {
    static final int NOT_STARTED = ScreenState.UNINITIALIZED;
    static final int LOADING = ScreenState.LOADING;
    static final int CREATED = ScreenState.CREATED;

    private ScreenLoadState() {
    }
}
