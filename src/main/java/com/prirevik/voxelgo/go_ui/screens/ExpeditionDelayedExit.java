package com.prirevik.voxelgo.go_ui.screens;

import android.support.a.a_2;

final class ExpeditionDelayedExit implements Runnable {
    private ExpeditionBattleScreen screen;

    ExpeditionDelayedExit(ExpeditionBattleScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        // Autoplay is stopped before the loss is accepted.
        a_2.a.autoPlay = false;
        this.screen.finishExpedition(false, false, true);
        this.screen.appContext.getScreenManager().showScreen(ExpeditionOverviewScreen.class);
    }

}
