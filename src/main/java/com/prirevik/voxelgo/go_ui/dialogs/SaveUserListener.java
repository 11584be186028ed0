/*
 * Handles the Save button. It builds a GetUserSaveData1Message whose UserSaveData reply
 * SaveReceiveHandler writes to users/<name>.user. If that file exists, the request goes to an
 * overwrite decision dialog and is sent only on confirmation. Otherwise it is sent at once and the
 * dialog closes. The name is captured here, so later edits to the field do not move where the
 * reply is written.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.common.textfield.DialogTextField;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.network.messages.GetUserSaveData1Message;
import com.prirevik.voxelgo.network.messages.UserSaveData;

final class SaveUserListener extends ChangeListener {
    /**
     * Package-visible so SaveOverwriteDecisionListener can close the dialog after sending.
     */
    final SaveRestoreUserScreen screen;
    private DialogTextField nameField;

    SaveUserListener(SaveRestoreUserScreen screen, DialogTextField nameField) {
        this.screen = screen;
        this.nameField = nameField;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        String userName = this.nameField.getText();
        FileHandle handle = Gdx.files.local("users/" + userName + ".user");
        GetUserSaveData1Message getUser = new GetUserSaveData1Message();
        // The reply listener is attached before the branch, so the request carries it whether it
        // is sent now or after confirmation.
        getUser.addResponseListener(UserSaveData.class, new SaveReceiveHandler(this, userName));
        if (handle.exists()) {
            DecisionDialog dialog = new DecisionDialog();
            dialog.setChoiceOneText(AboutLabels.firstChoiceText);
            dialog.setChoiceTwoText("Overwrite");
            dialog.setMessage("There is an existing file, overwrite user?");
            dialog.setCallback(new SaveOverwriteDecisionListener(this, getUser));
            dialog.display();
        } else {
            com.prirevik.voxelgo.GameHolder.game.getNetwork().send(getUser);
            this.screen.close();
        }
    }
}
