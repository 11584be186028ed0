/*
 * Loads the battle named in the file-name field into the config screen, passing the LAST_BATTLE
 * key with the name, then closes the file dialog.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.common.textfield.DialogTextField;

final class LoadBattleListener extends ChangeListener {

    private FileOperationsDialog dialog;
    private DialogTextField fileNameField;
    
    LoadBattleListener(FileOperationsDialog dialog, CombatSimConfigScreen screen, DialogTextField fileNameField) {
        this.dialog = dialog;
        this.fileNameField = fileNameField;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
            // The dialog closes straight after the call, with no existence check first, unlike the
            // save and delete buttons.
            this.dialog.screen.loadBattleFrom("LAST_BATTLE", this.fileNameField.getText());
            this.dialog.close();
    }
}
