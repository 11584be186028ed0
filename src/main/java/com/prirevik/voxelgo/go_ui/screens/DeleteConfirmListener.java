/*
 * Handles the answer from the delete confirmation dialog. Only the second choice, labelled Delete
 * by DeleteBattleListener, removes the file and empties the shared file-name field.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.files.FileHandle;
import com.prirevik.voxelgo.go_ui.dialogs.Decision;
import com.prirevik.voxelgo.go_ui.dialogs.DecisionCallback;

final class DeleteConfirmListener implements DecisionCallback {
    private DeleteBattleListener listener;
    /**
     * The handle is resolved when the dialog opens, so the file deleted is the one checked then,
     * even if the field text changes later.
     */
    private FileHandle file;
    
    DeleteConfirmListener(DeleteBattleListener listener, FileHandle file) {
        this.listener = listener;
        this.file = file;
    }

    @Override
    public final void onDecision(int decision) {
            if(decision == Decision.CHOICE_TWO) {
                    this.file.delete();
                    this.listener.fileNameField.setText("");
            }

    }
}
