/*
 * Handles the "..." button. It makes sure the local users/ directory exists, lists its entries,
 * and shows them in a UserFileDialog. Picking an entry writes its name, without extension, into
 * the file name field through UserFileSelectedCallback.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.badlogic.gdx.utils.Array;
import com.prirevik.common.textfield.DialogTextField;

final class OpenUserFileListener extends ChangeListener {
    final DialogTextField fileNameField;

    OpenUserFileListener(SaveRestoreUserScreen saveRestoreUserScreen, DialogTextField fileNameField) {
        this.fileNameField = fileNameField;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // Creating the directory first gives list() a directory to read; an empty directory
        // produces a dialog with no buttons.
        Gdx.files.local("users/").mkdirs();
        UserFileDialog userFileDialog = new UserFileDialog(this, "Select File", new Array(Gdx.files.local("users/").list()), new UserFileSelectedCallback(this));
        userFileDialog.show();
    }
}
