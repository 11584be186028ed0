/*
 * Saves the current battle under the name in the file-name field, in the combatsim folder below
 * the user's home .prefs directory. If a file with that name already exists, a DecisionDialog
 * offers Cancel or Overwrite and OverwriteConfirmListener finishes the save. Otherwise the screen
 * saves at once under the LAST_BATTLE key and the name, and the file dialog closes.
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

final class SaveBattleListener extends ChangeListener {
    /**
     * Package-visible so OverwriteConfirmListener can reach the screen and close this dialog after
     * a confirmed overwrite.
     */
    final FileOperationsDialog dialog;
    final DialogTextField fileNameField;
    
    SaveBattleListener(FileOperationsDialog dialog, CombatSimConfigScreen screen, DialogTextField fileNameField) {
        this.dialog = dialog;
        this.fileNameField = fileNameField;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        String directory = System.getProperty("user.home") + File.separator + ".prefs" + File.separator + "combatsim" + File.separator;
        FileHandle file = new FileHandle(directory + this.fileNameField.getText());
        DecisionDialog confirmDialog;
        if(file.exists()) {
            confirmDialog = new DecisionDialog();
            confirmDialog.setChoiceOneText(AboutLabels.CANCEL);
            confirmDialog.setChoiceTwoText("Overwrite");
            confirmDialog.setMessage("There is an existing file, overwrite battle?");
            confirmDialog.setCallback(new OverwriteConfirmListener(this));
            confirmDialog.display();
        } else {
            this.dialog.screen.saveBattleTo("LAST_BATTLE", this.fileNameField.getText());
            this.dialog.close();
        }

    }
}
