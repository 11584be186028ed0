/*
 * Runs after a delay to claim the rewards of the pager page closest to the current scroll
 * position.
 */
package com.prirevik.voxelgo.go_ui.screens;

final class ExpeditionSelectAction implements Runnable {

    private ExpeditionOverviewScreen screen;

    ExpeditionSelectAction(ExpeditionOverviewScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        ExpeditionPanel panel = this.screen.pager.getPage(this.screen.pager.findNearestPage());
        panel.claimRewards();
    }

}
