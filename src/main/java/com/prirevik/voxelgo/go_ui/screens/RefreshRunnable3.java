package com.prirevik.voxelgo.go_ui.screens;

/**
 * Runnable that reruns the screen's setup when it is executed.
 */
final class RefreshRunnable3 implements Runnable {
    private HeroChooserScreen screen;

    RefreshRunnable3(HeroChooserScreen heroChooserScreen) {
        this.screen = heroChooserScreen;
    }

    @Override
    public final void run() {
        this.screen.onSetup();
    }
}
