/*
 * Answers the overwrite prompt: on YES it sends the prepared save-data request and closes the
 * dialog. SaveUserListener has already attached the reply listener. On any other choice nothing is
 * sent and the dialog stays open.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.network.messages.GetUserSaveData1Message;

final class SaveOverwriteDecisionListener implements DecisionCallback {
    private GetUserSaveData1Message registry;
    private SaveUserListener saveListener;

    SaveOverwriteDecisionListener(SaveUserListener saveUserListener, GetUserSaveData1Message getUser) {
        this.saveListener = saveUserListener;
        this.registry = getUser;
    }

    @Override
    public final void onDecision(int choice) {
        if (choice == Decision.YES) {
            com.prirevik.voxelgo.GameHolder.game.getNetwork().send(this.registry);
            this.saveListener.screen.close();
        }
    }
}
