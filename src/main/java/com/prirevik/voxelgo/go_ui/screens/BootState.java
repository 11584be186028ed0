package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.ScreenState;

/**
 * The main menu's build state while the game boots: built but waiting for the boot data, then
 * ready. READY is the ordinary built state, so the screen manager shows the menu again without
 * rebuilding it; WAITING is the loading state, in which the loading screen hands the menu its
 * messages (the boot data) and waits, and tutorials wait for the boot data.
 */
final class BootState {
    static final int WAITING = ScreenState.LOADING;
    static final int READY = ScreenState.CREATED;

    private BootState() {
    }
}
