/*
 * Handles the answer from the retreat DecisionDialog. Answers 1 and 2 close that dialog, call
 * finishExpedition on the battle screen when one was given, with the last flag true for answer 1
 * and false for answer 2, then close the victory dialog; any other answer does nothing.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.dialogs.DecisionCallback;
import com.prirevik.voxelgo.go_ui.dialogs.DecisionDialog;

final class ConfirmDecisionCallback implements DecisionCallback {
    private ConfirmListener listener;
    private DecisionDialog dialog;

    ConfirmDecisionCallback(ConfirmListener listener, DecisionDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public final void onDecision(int answer) {
        switch (answer - 1) {
            case 0:
                dialog.close();
                if (listener.callback != null) {
                    listener.callback.finishExpedition(true, false, true);
                }
                listener.dialog.close();
                break;
            case 1:
                dialog.close();
                if (listener.callback != null) {
                    listener.callback.finishExpedition(true, false, false);
                }
                listener.dialog.close();
                break;
            default:
                break;
        }
    }
}
