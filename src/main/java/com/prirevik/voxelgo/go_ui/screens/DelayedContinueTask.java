/*
 * Delayed callback that finishes the victory screen unconditionally; it is scheduled when quick
 * victory is on.
 */
package com.prirevik.voxelgo.go_ui.screens;

final class DelayedContinueTask implements Runnable {

    private VictoryScreen screen;

    DelayedContinueTask(VictoryScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        this.screen.finishScreen();
    }
}
