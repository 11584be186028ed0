/*
 * Runnable wrapper that defers the hero chooser's onSetup call until whoever holds it runs it.
 */
package com.prirevik.voxelgo.go_ui.screens;

final class HeroChooserSetupRunnable implements Runnable {
    private HeroChooserScreen screen;

    HeroChooserSetupRunnable(HeroChooserScreen heroChooserScreen) {
        this.screen = heroChooserScreen;
    }

    @Override
    public final void run() {
        this.screen.onSetup();
    }
}
