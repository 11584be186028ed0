/*
 * Answers the delete confirmation: on YES it deletes the chosen user file, reports this through
 * the current screen, and clears the shared name field. Any other choice does nothing.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.files.FileHandle;

final class DeleteConfirmListener implements DecisionCallback {
    /**
     * Held only to reach its nameField after deletion.
     */
    private DeleteUserListener listener;
    private FileHandle handle;

    DeleteConfirmListener(DeleteUserListener deleteUserListener, FileHandle file) {
        this.listener = deleteUserListener;
        this.handle = file;
    }

    @Override
    public final void onDecision(int choice) {
        if (choice == Decision.YES) {
            this.handle.delete();
            com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessage("File deleted!");
            this.listener.nameField.setText("");
        }
    }
}
