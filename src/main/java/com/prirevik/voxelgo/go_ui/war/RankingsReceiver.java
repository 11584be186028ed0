/*
 * Follows the same one-shot flow as the guild rankings receiver, but for the top war rankings
 * request. The response is cast to WarRankings and queued on the render thread through
 * RankingsUpdateTask, and the listener is then removed from the request.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.prirevik.grunt.net.Connection;
import com.prirevik.grunt.core.Message;
import com.prirevik.voxelgo.network.messages.RequestTopWarRankings;

final class RankingsReceiver implements com.prirevik.grunt.net.MessageListener {

    final WarRankingsScreen screen;

    private RequestTopWarRankings request;

    RankingsReceiver(WarRankingsScreen screen, RequestTopWarRankings rtwr) {
        this.screen = screen;
        this.request = rtwr;
    }

    @Override
    public final void onReceive(Connection connection2, Message message2) {
        com.prirevik.voxelgo.network.messages.WarRankings wr = (com.prirevik.voxelgo.network.messages.WarRankings) message2;
        com.badlogic.gdx.Gdx.app.postRunnable(new RankingsUpdateTask(this, wr));
        this.request.removeResponseListener(wr.getClass());
    }
}
