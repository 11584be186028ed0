package com.prirevik.voxelgo.go_ui.screens;

import android.support.a.a_2;

final class ExpeditionRefreshTask implements Runnable {

    private ExpeditionScreen screen;

    ExpeditionRefreshTask(ExpeditionScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        // Skipped if the player has already left this screen.
        if (a_2.a.getScreenManager().getCurrentScreen() == this.screen) {
            this.screen.heroArea.rebuild();
        }
    }

}
