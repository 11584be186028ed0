package com.prirevik.voxelgo.go_ui.screens;

import android.support.a.a_2;

final class ExpeditionOpenTask implements Runnable {
    private ExpeditionScreen screen;

    ExpeditionOpenTask(ExpeditionScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        // Skipped once another screen is current.
        if (a_2.a.getScreenManager().getCurrentScreen() == this.screen) {
            this.screen.tryStartFight();
        }
    }
}
