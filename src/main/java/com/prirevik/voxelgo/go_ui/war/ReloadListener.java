/*
 * Switches the rankings screen to the top rankings and turns the footer button into one that leads
 * back to guild rankings. This listener and RefreshListener therefore toggle between the two
 * views.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.network.messages.RequestTopWarRankings;

final class ReloadListener extends com.badlogic.gdx.scenes.scene2d.utils.ChangeListener {

    private WarRankingsScreen screen;

    ReloadListener(WarRankingsScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void changed(com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent event, com.badlogic.gdx.scenes.scene2d.Actor actor) {
        // The first switch sends the request and shows a loading footer. The response fills
        // topRankings, so later switches reuse it with no network call.
        if (this.screen.topRankings == null) {
            RequestTopWarRankings requestTopWarRankings = new RequestTopWarRankings();
            this.screen.list.setFooter(new com.badlogic.gdx.scenes.scene2d.ui.Container<>(WidgetFactory.contentLabelSized(AboutLabels.LOADING, 16)));
            requestTopWarRankings.addResponseListener(com.prirevik.voxelgo.network.messages.WarRankings.class, new RankingsReceiver(this.screen, requestTopWarRankings));
            com.prirevik.voxelgo.GameHolder.game.getNetwork().send(requestTopWarRankings);
        } else {
            this.screen.tiers = this.screen.topRankings.tiers;
            this.screen.onShowContent();
        }
        com.prirevik.voxelgo.go_ui.AtlasSkin atlas = this.screen.skin;
        // The footer button is replaced at once, even while the request is still pending.
        this.screen.footer.clearChildren();
        com.badlogic.gdx.scenes.scene2d.ui.Button button = WidgetFactory.blueButton(atlas, AboutLabels.GUILD_RANKINGS_BUTTON);
        button.addListener(new RefreshListener(this.screen));
        this.screen.footer.add(button).expand().right().padRight(UiHelper.scaleDp(5.0f));
    }
}
