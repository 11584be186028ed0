/*
 * Counterpart for the top rankings, run on the render thread. It caches the response as the
 * screen's top rankings, shows its tiers, swaps the loading footer for the end-of-list label and
 * relays out the list.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;

final class RankingsUpdateTask implements Runnable {

    private RankingsReceiver receiver;

    private com.prirevik.voxelgo.network.messages.WarRankings rankings;

    RankingsUpdateTask(RankingsReceiver rankingsReceiver, com.prirevik.voxelgo.network.messages.WarRankings wr) {
        this.receiver = rankingsReceiver;
        this.rankings = wr;
    }

    @Override
    public final void run() {
        this.receiver.screen.topRankings = this.rankings;
        this.receiver.screen.tiers = this.rankings.tiers;
        this.receiver.screen.list.setFooter(new com.badlogic.gdx.scenes.scene2d.ui.Container<>(WidgetFactory.contentLabelSized(AboutLabels.RANKINGS_LIST_END, 16)));
        this.receiver.screen.onShowContent();
    }
}
