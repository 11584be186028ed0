/*
 * Acts on the answer to the server-full prompt: only CHOICE_TWO, the confirm option, restarts the
 * game onto the row's shard.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.GameHolder;

final class ConfirmDecisionHandler implements DecisionCallback {
    private ConfirmDialogListener owner;

    ConfirmDecisionHandler(ConfirmDialogListener owner) {
        this.owner = owner;
    }

    public final void onDecision(int decision) {
        // The decision is one-based, so a value of 1 selects the first Decision constant.
        switch (Decision.values()[decision - 1]) {
            case CHOICE_TWO:
                GameHolder.game.restartAfterPrompt(this.owner.widget.entry.shardId, true);
                return;
            default:
                return;
        }
    }
}
