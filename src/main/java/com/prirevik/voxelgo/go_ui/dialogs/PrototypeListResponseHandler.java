/*
 * Network listener for the prototype-list reply that hands the received UserPrototypeInfos to a
 * PrototypeListUpdater on the libGDX render thread. It then removes itself from the request by
 * message class, so it handles just one reply.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.Gdx;
import com.prirevik.grunt.net.Connection;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.net.MessageListener;
import com.prirevik.voxelgo.network.messages.ServerAction;
import com.prirevik.voxelgo.network.messages.UserPrototypeInfos;

final class PrototypeListResponseHandler implements MessageListener {
    final UserPrototypesScreen screen;
    private ServerAction request;

    PrototypeListResponseHandler(UserPrototypesScreen screen, ServerAction request) {
        this.screen = screen;
        this.request = request;
    }

    @Override
    public final void onReceive(Connection conn, Message message) {
        UserPrototypeInfos msg = (UserPrototypeInfos)message;
        // Widgets must be changed on the render thread, so the rebuild is posted here instead of
        // run on the network callback.
        Gdx.app.postRunnable(new PrototypeListUpdater(this, msg));
        this.request.removeResponseListener(msg.getClass());
    }
}
