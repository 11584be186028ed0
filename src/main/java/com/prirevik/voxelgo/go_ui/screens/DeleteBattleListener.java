/*
 * Deletes the saved battle named in the file-name field after asking for confirmation. The path is
 * the combatsim folder under the user's home .prefs directory plus the field text. If that file
 * exists, a DecisionDialog with Cancel and Delete choices is shown and DeleteConfirmListener does
 * the deletion; otherwise the field is just cleared.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.common.textfield.DialogTextField;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.dialogs.DecisionDialog;

import java.io.File;

final class DeleteBattleListener extends ChangeListener {
    final DialogTextField fileNameField;
    
    DeleteBattleListener(FileOperationsDialog dialog, CombatSimConfigScreen screen, DialogTextField fileNameField) {
        this.fileNameField = fileNameField;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // The trailing separator lets the field text be appended directly: a name "b1" gives
        // <home>/.prefs/combatsim/b1.
        String directory = System.getProperty("user.home") + File.separator + ".prefs" + File.separator + "combatsim" + File.separator;
        FileHandle file = new FileHandle(directory + this.fileNameField.getText());
        DecisionDialog confirmDialog;
        if(file.exists()) {
            confirmDialog = new DecisionDialog();
            confirmDialog.setChoiceOneText(AboutLabels.CANCEL);
            confirmDialog.setChoiceTwoText("Delete");
            confirmDialog.setMessage("Are you sure you want to delete this battle?");
            confirmDialog.setCallback(new DeleteConfirmListener(this, file));
            confirmDialog.display();
        } else {
            // A name with no matching file is cleared from the field.
            this.fileNameField.setText("");
        }

    }
}
