/*
 * Autoplay's answer to the defeat popup: switches autoplay off, accepts the defeat so its losses
 * are saved, and opens the expedition overview.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.GameHolder;

final class ExpeditionDelayedExit implements Runnable {
    private ExpeditionBattleScreen screen;

    ExpeditionDelayedExit(ExpeditionBattleScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        GameHolder.game.autoPlay = false;
        this.screen.finishExpedition(false, false, true);
        this.screen.appContext.getScreenManager().showScreen(ExpeditionOverviewScreen.class);
    }

}
