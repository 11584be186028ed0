/*
 * Receives the server's answer to a guild name search and passes it to GuildRequestRunnable, which
 * rebuilds the search screen's results.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.Gdx;
import com.prirevik.grunt.net.Connection;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.net.MessageListener;
import com.prirevik.voxelgo.network.messages.SearchGuildsRequest;
import com.prirevik.voxelgo.network.messages.SearchGuildsResponse;

final class GuildRequestHandler implements MessageListener {
    final GuildSearchScreen screen;
    private SearchGuildsRequest request;

    GuildRequestHandler(GuildSearchScreen guildSearchScreen, SearchGuildsRequest searchGuildsRequest) {
        this.screen = guildSearchScreen;
        this.request = searchGuildsRequest;
    }

    @Override
    public final void onReceive(Connection connection2, Message message2) {
        SearchGuildsResponse searchGuildsResponse = (SearchGuildsResponse) message2;
        // Widget work is queued with postRunnable so it runs on the libGDX render thread rather
        // than inside this network callback.
        Gdx.app.postRunnable(new GuildRequestRunnable(this, searchGuildsResponse));
        // After one response has been queued, this listener is removed from its request by the
        // response's class.
        this.request.removeResponseListener(searchGuildsResponse.getClass());
    }
}
