/*
 * Receives the server's answer to a guild war rankings request and hands it to a task posted to
 * the libGDX render thread, so the widget changes happen there. It then unregisters itself from
 * the request, so each request is handled once.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.prirevik.grunt.net.Connection;
import com.prirevik.grunt.core.Message;
import com.prirevik.voxelgo.network.messages.RequestGuildWarRankings;

final class RankingsFetchReceiver implements com.prirevik.grunt.net.MessageListener {

    final WarRankingsScreen screen;

    private RequestGuildWarRankings request;

    RankingsFetchReceiver(WarRankingsScreen screen, RequestGuildWarRankings rgwr) {
        this.screen = screen;
        this.request = rgwr;
    }

    @Override
    public final void onReceive(Connection connection2, Message message2) {
        com.prirevik.voxelgo.network.messages.WarRankings wr = (com.prirevik.voxelgo.network.messages.WarRankings) message2;
        com.badlogic.gdx.Gdx.app.postRunnable(new RankingsRefreshTask(this, wr));
        this.request.removeResponseListener(wr.getClass());
    }
}
