/*
 * A Runnable that disposes a finished battle recording screen, removes the simulator screen from
 * the screen manager, adds one to the run count and unregisters the screen's listeners.
 */
package com.prirevik.voxelgo.go_ui.screens;

final class DisposeAndAdvanceTask implements Runnable {
    private RandomCombatSimulatorScreen screen;
    private BattleRecordingScreen disposable;

    DisposeAndAdvanceTask(RandomCombatSimulatorScreen screen, BattleRecordingScreen disposable) {
        this.screen = screen;
        this.disposable = disposable;
    }

    @Override
    public final void run() {
        this.disposable.dispose();
        this.screen.appContext.getScreenManager().removeScreen(RandomCombatSimulatorScreen.class);
        this.screen.numRuns = this.screen.numRuns + 1;
        this.screen.unregisterListeners();
    }
}
