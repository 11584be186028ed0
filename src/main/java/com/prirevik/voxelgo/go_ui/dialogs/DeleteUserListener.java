/*
 * Handles the Delete button. It builds users/<name>.user in local storage from the name field and
 * reports when that file is missing. Otherwise it opens a decision dialog whose callback does the
 * actual deletion, so no file is removed until the user answers.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.common.textfield.DialogTextField;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;

final class DeleteUserListener extends ChangeListener {
    /**
     * Package-visible so DeleteConfirmListener can clear it once the file is gone.
     */
    final DialogTextField nameField;

    DeleteUserListener(SaveRestoreUserScreen saveRestoreUserScreen, DialogTextField nameField) {
        this.nameField = nameField;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // The field text is used unchanged in the path; an empty field gives users/.user.
        FileHandle file = Gdx.files.local("users/" + this.nameField.getText() + ".user");
        if (!file.exists()) {
            com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessage("File not found!");
            return;
        }
        // The file handle is passed to the callback, so the file deleted is the one checked here
        // even if the field changes while the dialog is open.
        DecisionDialog dialog = new DecisionDialog();
        dialog.setChoiceOneText(AboutLabels.firstChoiceText);
        dialog.setChoiceTwoText("Overwrite");
        dialog.setMessage("Are you sure you want to delete this user?");
        dialog.setCallback(new DeleteConfirmListener(this, file));
        dialog.display();
    }
}
