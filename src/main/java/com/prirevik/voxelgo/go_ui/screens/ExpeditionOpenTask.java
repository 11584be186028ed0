/*
 * Delayed autoplay step that starts the fight, but only while its chooser screen is still the
 * current screen.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.GameHolder;

final class ExpeditionOpenTask implements Runnable {
    private ExpeditionScreen screen;

    ExpeditionOpenTask(ExpeditionScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        if (GameHolder.game.getScreenManager().getCurrentScreen() == this.screen) {
            this.screen.tryStartFight();
        }
    }
}
