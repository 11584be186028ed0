/*
 * Opens the battle screen for a given node when run. showNextPrompt schedules it after a delay,
 * and the stats are read from the screen only when it runs.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.GameHolder;

final class ExpeditionNodeAction implements Runnable {

    private ExpeditionOverviewScreen screen;
    private ExpeditionNode node;

    ExpeditionNodeAction(ExpeditionOverviewScreen screen, ExpeditionNode node) {
        this.screen = screen;
        this.node = node;
    }

    @Override
    public final void run() {
        GameHolder.game.getScreenManager().showScreen(new ExpeditionScreen(node.index, this.screen.expeditionStats));
    }

}
