/*
 * Handles the overwrite prompt raised by SaveBattleListener. On the second choice, Overwrite, it
 * saves under the field text as it reads at that moment and closes the file dialog; Cancel leaves
 * the file dialog open.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.dialogs.Decision;
import com.prirevik.voxelgo.go_ui.dialogs.DecisionCallback;

final class OverwriteConfirmListener implements DecisionCallback {
    private SaveBattleListener listener;
    
    OverwriteConfirmListener(SaveBattleListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onDecision(int decision) {
            if(decision == Decision.CHOICE_TWO) {
                    this.listener.dialog.screen.saveBattleTo("LAST_BATTLE", this.listener.fileNameField.getText());
                    this.listener.dialog.close();
            }

    }
}
