/*
 * Starts a recording session: marks the screen as recording, stamps sessionStartTime in epoch
 * milliseconds, and sends a ReplayKitStarted message naming the screen over the network.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.network.messages.ReplayKitStarted;

final class ContestSubmitTask implements Runnable {
    private CombatScreen screen;

    ContestSubmitTask(CombatScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        CombatScreen.setRecording(this.screen, true);
        this.screen.sessionStartTime = System.currentTimeMillis();
        ReplayKitStarted message = new ReplayKitStarted();
        message.screen = this.screen.getScreenName();
        com.prirevik.voxelgo.GameHolder.game.getNetwork().send(message);
    }
}
