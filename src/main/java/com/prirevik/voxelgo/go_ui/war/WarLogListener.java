/*
 * Receives the reply to one RequestWarLog and passes it to the UI thread through
 * Gdx.app.postRunnable, where a WarLogUpdater applies it to the screen. The request is held so
 * that the updater can remove this listener from it afterwards.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.Gdx;
import com.prirevik.grunt.net.Connection;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.net.MessageListener;
import com.prirevik.voxelgo.network.messages.RequestWarLog;
import com.prirevik.voxelgo.network.messages.WarLog;

final class WarLogListener implements MessageListener {
    final WarLogScreen screen;
    final RequestWarLog message;

    WarLogListener(WarLogScreen self, RequestWarLog obj) {
        this.screen = self;
        this.message = obj;
    }

    @Override
    public final void onReceive(Connection connection2, Message message2) {
        // The cast assumes that the reply delivered for the WarLog.class registration is a WarLog.
        WarLog response = (WarLog) message2;
        Gdx.app.postRunnable(new WarLogUpdater(this, response));
    }
}
