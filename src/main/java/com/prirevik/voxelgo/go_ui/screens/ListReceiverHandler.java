/*
 * Network listener for the WarRankings reply to a RequestGuildWarRankings; it hands the rankings
 * to MemberTextUpdater on the libGDX main loop.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.Gdx;
import com.prirevik.grunt.net.Connection;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.net.MessageListener;
import com.prirevik.voxelgo.network.messages.RequestGuildWarRankings;
import com.prirevik.voxelgo.network.messages.WarRankings;

final class ListReceiverHandler implements MessageListener {
    final GuildSummaryScreen screen;
    private RequestGuildWarRankings request;

    ListReceiverHandler(GuildSummaryScreen screenParam, RequestGuildWarRankings requestParam) {
        this.screen = screenParam;
        this.request = requestParam;
    }

    @Override
    public final void onReceive(Connection connection, Message message) {
        WarRankings rankings = (WarRankings)message;
        // postRunnable defers the label update to the libGDX main loop, the thread that renders
        // scene2d actors.
        Gdx.app.postRunnable(new MemberTextUpdater(this, rankings));
        // Unregistering after the first reply makes the handler fire once per request.
        this.request.removeResponseListener(rankings.getClass());
    }
}
