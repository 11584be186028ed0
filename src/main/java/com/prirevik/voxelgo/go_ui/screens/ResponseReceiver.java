/*
 * Network listener for the ExtendedGuildInfoMessage reply to a RequestExtendedGuildInfo; it wraps
 * the message in a ResponseDispatcher and posts it to the libGDX main loop.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.Gdx;
import com.prirevik.grunt.net.Connection;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.net.MessageListener;
import com.prirevik.voxelgo.network.messages.ExtendedGuildInfoMessage;
import com.prirevik.voxelgo.network.messages.RequestExtendedGuildInfo;

final class ResponseReceiver implements MessageListener {
    final GuildSummaryScreen screen;
    private RequestExtendedGuildInfo registry;

    ResponseReceiver(GuildSummaryScreen screenParam, RequestExtendedGuildInfo registryParam) {
        this.screen = screenParam;
        this.registry = registryParam;
    }

    @Override
    public final void onReceive(Connection connection, Message message) {
        ExtendedGuildInfoMessage info = (ExtendedGuildInfoMessage)message;
        // Posting moves the screen update to the render thread instead of running it on the
        // listener's calling thread.
        Gdx.app.postRunnable(new ResponseDispatcher(this, info));
        // Removing the listener by the reply's class means only the first reply is handled.
        this.registry.removeResponseListener(info.getClass());
    }
}
