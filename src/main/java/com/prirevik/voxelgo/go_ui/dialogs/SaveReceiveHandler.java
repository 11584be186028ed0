/*
 * Receives the server's UserSaveData reply and posts a SaveUserTask to the render thread, which
 * writes it under the user name remembered at request time.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.Gdx;
import com.prirevik.grunt.net.Connection;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.net.MessageListener;
import com.prirevik.voxelgo.network.messages.UserSaveData;

final class SaveReceiveHandler implements MessageListener {
    final String userName;

    SaveReceiveHandler(SaveUserListener saveUserListener, String userName) {
        this.userName = userName;
    }

    @Override
    public final void onReceive(Connection conn, Message msg) {
        // The cast relies on this handler being registered only for UserSaveData replies.
        Gdx.app.postRunnable(new SaveUserTask(this, (UserSaveData) msg));
    }
}
