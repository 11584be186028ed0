/*
 * Runs after a delay and finishes the victory screen only if autoplay is still on, so stopping
 * autoplay in the meantime cancels it.
 */
package com.prirevik.voxelgo.go_ui.screens;

final class AutoplayContinueTask implements Runnable {

    private VictoryScreen screen;

    AutoplayContinueTask(VictoryScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        if(com.prirevik.voxelgo.GameHolder.game.autoRetry) {
            this.screen.finishScreen();
        }
    }
}
