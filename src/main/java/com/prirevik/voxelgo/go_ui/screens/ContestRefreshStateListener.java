/*
 * When the dialog is accepted, stores the result of ServerRequests.reviveInBattleKorea for the
 * screen's battleType in the screen's needsReset flag.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.dialogs.ConfirmCallback;

final class ContestRefreshStateListener implements ConfirmCallback {
    private CombatScreen screen;

    ContestRefreshStateListener(CombatScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onAccept() {
        this.screen
                .needsReset = ServerRequests.reviveInBattleKorea(this.screen.battleType);
    }
}
