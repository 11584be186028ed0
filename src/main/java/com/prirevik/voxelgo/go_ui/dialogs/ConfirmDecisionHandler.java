package com.prirevik.voxelgo.go_ui.dialogs;

import android.support.a.a_2;

final class ConfirmDecisionHandler implements DecisionCallback {
    private ConfirmDialogListener owner;

    ConfirmDecisionHandler(ConfirmDialogListener owner) {
        this.owner = owner;
    }

    public final void onDecision(int decision) {
        switch (Decision.values()[decision - 1]) {
            case CHOICE_TWO:
                a_2.a.restartAfterPrompt(this.owner.widget.entry.shardId, true);
                return;
            default:
                return;
        }
    }
}
