package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.Callback;

import com.prirevik.voxelgo.GameHolder;

final class ExpeditionConfirmListener implements Callback {
    private ExpeditionBattleScreen screen;

    /**
     * The callback that gets fired when a player confirms the victory popup
     *
     * @param screen The calling screen
     */
    ExpeditionConfirmListener(ExpeditionBattleScreen screen) {
        this.screen = screen;
    }

    @Override
    public void execute() {
        // Accepts the win, which grants rewards and saves unit state, then goes back to the
        // expedition map.
        this.screen.finishExpedition(true, false, true);
        GameHolder.game.getScreenManager().bringToTop(ExpeditionOverviewScreen.class);
    }

}
