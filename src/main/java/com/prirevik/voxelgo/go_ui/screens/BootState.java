package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.ScreenState;

/**
 * The main menu's build state while the game boots: built but waiting for the boot data, then
 * ready. READY is the ordinary built state, so the screen manager shows the menu again without
 * rebuilding it; WAITING is a state of its own, so tutorials wait for the boot data.
 */
final class BootState {
    static final int WAITING = 4;
    static final int READY = ScreenState.CREATED;

    private BootState() {
    }
}
