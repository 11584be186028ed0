/*
 * Handles the Load button. It reads users/<name>.user from local storage, decodes it through
 * SaveRestoreUserScreen.loadUser, and sends the resulting UserSaveData to the server. A
 * SuccessResponse reply then leads to a session restart. A missing or undecodable file is reported
 * through the current screen instead. The dialog closes on every path, including after an error.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.common.textfield.DialogTextField;
import com.prirevik.voxelgo.network.messages.SuccessResponse;
import com.prirevik.voxelgo.network.messages.UserSaveData;

final class LoadUserListener extends ChangeListener {
    private SaveRestoreUserScreen screen;
    private DialogTextField nameField;

    LoadUserListener(SaveRestoreUserScreen screen, DialogTextField nameField) {
        this.screen = screen;
        this.nameField = nameField;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        FileHandle handle = Gdx.files.local("users/" + this.nameField.getText() + ".user");
        if (!handle.exists()) {
            com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessage("File not found!");
        } else {
            UserSaveData data = SaveRestoreUserScreen.loadUser(handle);
            // loadUser returns null when reading or decoding fails, and readUser has already
            // logged the error.
            if (data == null) {
                com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessage("File could not be loaded!");
            } else {
                // The listener is attached before sending so that it is in place when the reply
                // comes back.
                data.addResponseListener(SuccessResponse.class, new LoadReceiveHandler(this));
                com.prirevik.voxelgo.GameHolder.game.getNetwork().send(data);
            }
        }
        this.screen.close();
    }
}
