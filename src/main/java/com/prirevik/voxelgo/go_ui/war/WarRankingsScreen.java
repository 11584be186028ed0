/*
 * Shows guild war rankings in a virtual list, with a footer button that toggles between the
 * player's guild rankings and the top rankings, and a countdown in the bottom bar. Both responses
 * are fetched on demand and cached in guildRankings and topRankings. Whichever one is shown has
 * its tiers copied into the shared tiers field, which the adapter reads, and onShowContent then
 * relays out the list. Network answers reach the screen through receivers that post tasks to the
 * render thread.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.prirevik.voxelgo.go_ui.FontStyle;
import com.prirevik.voxelgo.go_ui.TimedCountdownLabel;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.screens.ResourceBarScreen;

public final class WarRankingsScreen extends ResourceBarScreen {

    /**
     * Created in buildContent; its footer shows a loading label until a rankings task replaces it.
     */
    com.prirevik.common.virtuallist.VirtualListPane list;

    /**
     * Built in unregisterListeners; it must exist before loadRankings runs, since each call
     * replaces its button.
     */
    com.badlogic.gdx.scenes.scene2d.ui.Table footer;

    // Cached response of RequestGuildWarRankings
    com.prirevik.voxelgo.network.messages.WarRankings guildRankings;

    private TimedCountdownLabel countdownLabel;

    // Cached response of RequestTopWarRankings
    com.prirevik.voxelgo.network.messages.WarRankings topRankings;

    private boolean team;

    /**
     * Tiers currently on show, read by the adapter; null until the first response, which keeps the
     * list empty.
     */
    java.util.List<com.prirevik.voxelgo.network.messages.WarRankingsTier> tiers;

    public WarRankingsScreen(long questID, boolean bTeam) {
        super("WarRankingsScreen", AboutLabels.WAR_RANKINGS_TITLE);
        this.team = bTeam;
        this.countdownLabel = WidgetFactory.numberBadge(questID, FontStyle.Heading, 14, "green");
        this.countdownLabel.setTimeFormat(2);
    }

    @Override
    protected final boolean showHeaderButton() {
        return false;
    }

    @Override
    public final void buildContent() {
        // loadRankings needs the footer table to be built by the time it runs.
        super.buildContent();
        loadRankings();
        this.list = new com.prirevik.common.virtuallist.VirtualListPane(new WarRankingsAdapter(this));
        this.list.setFooter(new com.badlogic.gdx.scenes.scene2d.ui.Container<>(WidgetFactory.contentLabelSized(AboutLabels.LOADING, 16)));
    }

    @Override
    public final void onShowContent() {
        // The content is cleared, and the list is added back only once tiers is set; relayout runs
        // either way so item count changes reach the list.
        this.overlayTable.clearChildren();
        if (this.tiers != null) {
            if (this.tiers.isEmpty()) {
                this.overlayTable.add(this.list).expand().fill();
            } else {
                this.overlayTable.add(this.list).expand().fill();
            }
        }
        this.list.relayout();
    }

    final void loadRankings() {
        // Only the first call sends the guild rankings request; once its response is cached, later
        // calls show the cached tiers directly.
        if (this.guildRankings == null) {
            com.prirevik.voxelgo.network.messages.RequestGuildWarRankings requestGuildWarRankings = new com.prirevik.voxelgo.network.messages.RequestGuildWarRankings();
            requestGuildWarRankings.addResponseListener(com.prirevik.voxelgo.network.messages.WarRankings.class, new RankingsFetchReceiver(this, requestGuildWarRankings));
            com.prirevik.voxelgo.GameHolder.game.getNetwork().send(requestGuildWarRankings);
        } else {
            this.tiers = this.guildRankings.tiers;
            onShowContent();
        }
        com.prirevik.voxelgo.go_ui.AtlasSkin atlas = this.skin;
        // Whatever button was in the footer is replaced with the top rankings button, whose
        // listener flips it back.
        this.footer.clearChildren();
        com.badlogic.gdx.scenes.scene2d.ui.Button button = WidgetFactory.blueButton(atlas, AboutLabels.TOP_RANKINGS_BUTTON);
        button.addListener(new ReloadListener(this));
        this.footer.add(button).expand().right().padRight(UiHelper.scaleDp(5.0f));
    }

    @Override
    protected final com.badlogic.gdx.scenes.scene2d.ui.Table unregisterListeners() {
        com.badlogic.gdx.scenes.scene2d.ui.Table table = new com.badlogic.gdx.scenes.scene2d.ui.Table();
        this.footer = new com.badlogic.gdx.scenes.scene2d.ui.Table();
        com.badlogic.gdx.scenes.scene2d.ui.Table table2 = new com.badlogic.gdx.scenes.scene2d.ui.Table();
        // The team flag only picks which countdown heading is shown.
        if (this.team) {
            table2.add(WidgetFactory.headingLabelSized(AboutLabels.TEAM_COUNTDOWN_HEADER, 14));
        } else {
            table2.add(WidgetFactory.headingLabelSized(AboutLabels.COUNTDOWN_HEADER, 14));
        }
        table2.add(this.countdownLabel).padLeft(UiHelper.scaleDp(3.0f));
        // The bottom bar has three columns. The side columns share width through uniformX, so the
        // countdown stays centered while the footer button sits at the right.
        table.add().expandX().uniformX();
        table.add(table2).padTop(UiHelper.scaleDp(5.0f)).padBottom(UiHelper.scaleDp(5.0f));
        table.add(this.footer).expandX().uniformX();
        return table;
    }
}
