/*
 * Sends the promotion request only when the confirmation dialog returns YES; any other choice does
 * nothing. The result goes to DecisionResultCallback, which keeps a reference back to this
 * listener so it can reach the window.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.go_ui.dialogs.Decision;
import com.prirevik.voxelgo.go_ui.dialogs.DecisionCallback;

final class PromoteDecisionListener implements DecisionCallback {
    final HeroSummaryWindow owner;
    private UnitData hero;

    PromoteDecisionListener(HeroSummaryWindow window, UnitData unit) {
        this.owner = window;
        this.hero = unit;
    }

    @Override
    public final void onDecision(int whichAction) {
        if (whichAction == Decision.YES) {
            ServerRequests.promoteHero(this.hero, new DecisionResultCallback(this));
        }
    }
}
