/*
 * On the render thread, writes the received save data to users/<name>.user via saveUser and
 * announces success. On failure saveUser has already shown the error, so nothing more is shown
 * here.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.prirevik.voxelgo.network.messages.UserSaveData;

final class SaveUserTask implements Runnable {
    private SaveReceiveHandler handler;
    private UserSaveData message;

    SaveUserTask(SaveReceiveHandler saveReceiveHandler, UserSaveData message) {
        this.handler = saveReceiveHandler;
        this.message = message;
    }

    @Override
    public final void run() {
        FileHandle handle = Gdx.files.local("users/" + this.handler.userName + ".user");
        if (SaveRestoreUserScreen.saveUser(this.message, handle)) {
            com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessage("User saved!");
        }
    }
}
