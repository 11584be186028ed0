/*
 * Network listener for the past wars request. It casts each response to the summaries message and
 * posts the rest of the work as a runnable that fills the screen.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.Gdx;
import com.prirevik.grunt.net.Connection;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.net.MessageListener;
import com.prirevik.voxelgo.network.messages.RequestWarSummaries;
import com.prirevik.voxelgo.network.messages.WarSummaries;

final class MessageReceiver implements MessageListener {

    final RequestWarSummaries message;
    final PastWarsScreen      screen;

    MessageReceiver(PastWarsScreen screen, RequestWarSummaries message) {
        this.screen = screen;
        this.message = message;
    }

    @Override
    public final void onReceive(Connection con, Message message) {
        WarSummaries msg = (WarSummaries) message;
        // libGDX runs posted runnables on its render thread, so the screen change happens there
        // rather than on the thread that delivered the message.
        Gdx.app.postRunnable(new ReceiveRunnable(this,msg));
    }
}
