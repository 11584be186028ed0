/*
 * Reacts to the reply to an uploaded save by posting LoadDoneTask with Gdx.app.postRunnable, so
 * the restart runs on the application's render thread. The message content is not read.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.Gdx;
import com.prirevik.grunt.net.Connection;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.net.MessageListener;

final class LoadReceiveHandler implements MessageListener {
    LoadReceiveHandler(LoadUserListener loadUserListener) {
    }

    @Override
    public final void onReceive(Connection conn, Message msg) {
        Gdx.app.postRunnable(new LoadDoneTask(this));
    }
}
