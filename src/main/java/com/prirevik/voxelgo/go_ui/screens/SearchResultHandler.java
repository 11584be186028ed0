/*
 * Receives the recommended guild list that GuildSearchScreen requests on its first unlocked build,
 * and passes it to SearchResultRunnable on the render thread.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.Gdx;
import com.prirevik.grunt.net.Connection;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.net.MessageListener;
import com.prirevik.voxelgo.network.messages.ListRecGuildsResponse;
import com.prirevik.voxelgo.network.messages.ListRecommendedGuilds;

final class SearchResultHandler implements MessageListener {
    final GuildSearchScreen screen;
    private ListRecommendedGuilds request;

    SearchResultHandler(GuildSearchScreen guildSearchScreen, ListRecommendedGuilds listRecommendedGuilds) {
        this.screen = guildSearchScreen;
        this.request = listRecommendedGuilds;
    }

    @Override
    public final void onReceive(Connection connection2, Message message2) {
        ListRecGuildsResponse listRecGuildsResponse = (ListRecGuildsResponse) message2;
        // The update is queued with postRunnable so the results table changes on the libGDX render
        // thread, not inside this network callback.
        Gdx.app.postRunnable(new SearchResultRunnable(this, listRecGuildsResponse));
        // The listener is removed from its request by response class once a reply has been queued.
        this.request.removeResponseListener(listRecGuildsResponse.getClass());
    }
}
