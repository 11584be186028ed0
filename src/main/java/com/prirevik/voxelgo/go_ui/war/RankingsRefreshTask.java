/*
 * Runs on the render thread after the guild rankings arrive. It caches them on the screen, makes
 * their tiers the list's data, replaces the loading footer with the end-of-list label and rebuilds
 * the visible list.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;

final class RankingsRefreshTask implements Runnable {

    private RankingsFetchReceiver receiver;

    private com.prirevik.voxelgo.network.messages.WarRankings rankings;

    RankingsRefreshTask(RankingsFetchReceiver rankingsFetchReceiver, com.prirevik.voxelgo.network.messages.WarRankings wr) {
        this.receiver = rankingsFetchReceiver;
        this.rankings = wr;
    }

    @Override
    public final void run() {
        // Once this is cached, later switches back to guild rankings skip the network.
        this.receiver.screen.guildRankings = this.rankings;
        this.receiver.screen.tiers = this.rankings.tiers;
        this.receiver.screen.list.setFooter(new com.badlogic.gdx.scenes.scene2d.ui.Container<>(WidgetFactory.contentLabelSized(AboutLabels.RANKINGS_LIST_END, 16)));
        this.receiver.screen.onShowContent();
    }
}
