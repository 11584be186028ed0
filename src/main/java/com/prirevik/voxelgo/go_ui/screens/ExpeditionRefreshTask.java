/*
 * Delayed autoplay step that rebuilds the chooser's hero area, skipped if the player has already
 * left that screen.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.GameHolder;

final class ExpeditionRefreshTask implements Runnable {

    private ExpeditionScreen screen;

    ExpeditionRefreshTask(ExpeditionScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        if (GameHolder.game.getScreenManager().getCurrentScreen() == this.screen) {
            this.screen.heroArea.rebuild();
        }
    }

}
