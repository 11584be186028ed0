/*
 * Victory-dialog callback that, like the defeat one, brings the battle arena screen to the top of
 * the screen manager.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.Callback;

final class RetryScreenAction implements Callback {

    RetryScreenAction(RoyalTournamentScreen rs) {}

    @Override
    public void execute() {
        com.prirevik.voxelgo.GameHolder.game.getScreenManager().bringToTop(BattleArenaScreen.class);
    }
}
