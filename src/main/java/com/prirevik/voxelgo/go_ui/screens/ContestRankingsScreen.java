/*
 * Shows a contest leaderboard as a virtual list of top players. The local player's own row is
 * pinned above the list when their rank is 7 or higher. buildContent creates one row list that it
 * shares with RankingsListAdapter. onServerMessage refills that same list in place and then reruns
 * onShowContent, as a ModeAction event also does. buildContent must run before either of them,
 * since both use the list and the row container it creates.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.virtuallist.VirtualListPane;
import com.prirevik.grunt.core.Message;
import com.prirevik.voxelgo.game.events.ModeAction;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.network.messages.ContestRankingRow;
import com.prirevik.voxelgo.network.messages.ContestRankings;
import com.prirevik.voxelgo.network.messages.NavigationTarget;

import java.util.ArrayList;
import java.util.List;

public final class ContestRankingsScreen extends ResourceBarScreen {
    private VirtualListPane list;
    private RankingRow yourRow;
    private Stack headerStack;
    private Stack footerStack;
    /**
     * Holds headerStack when the pinned row is shown and nothing otherwise.
     */
    private Container<Actor> yourRowContainer;
    /**
     * Package-private so RankingsListAdapter can check whether any rankings exist before binding
     * rows.
     */
    ContestRankings rankings;
    /** The list's rows, refilled when new rankings arrive. */
    private List<ContestRankingRow> rows;

    public ContestRankingsScreen(ContestRankings rankings) {
        super("RankingsScreen", AboutLabels.RANKINGS_TITLE);
        this.rankings = rankings;
    }

    @Override
    protected final boolean showHeaderButton() {
        return false;
    }

    @Override
    public final void buildContent() {
        // Stays empty when no rankings were passed in, so the list starts with zero rows and the
        // empty-state footer.
        List<ContestRankingRow> rankingsData = new ArrayList();
        if (this.rankings != null) {
            rankingsData.addAll(this.rankings.topPlayers);
        }

        super.buildContent();
        this.list = new VirtualListPane(new RankingsListAdapter(this, rankingsData));
        // This is the same instance the adapter reads, so later updates must clear and refill it
        // rather than replace it.
        this.rows = rankingsData;
        this.list.setFooter(new Container(WidgetFactory.contentLabelSized(this.rankings == null ? AboutLabels.RANKINGS_FOOTER_EMPTY : AboutLabels.RANKINGS_FOOTER, 16)));
        this.registerListener(ModeAction.class, new RankingsDataListener(this));
        Table headerTable = new Table();
        // A blank header cell whose height is the sum of the two scaled constants.
        headerTable.add().height(UiHelper.scaled30 + UiHelper.scaledNeg2Point5);
        this.list.setHeader(headerTable);
        this.yourRowContainer = new Container();
        this.yourRowContainer.fillX();
        this.headerStack = new Stack();
        this.yourRow = new RankingRow(this, this.skin);
        // The pinned row ignores touches.
        this.yourRow.setTouchable(Touchable.disabled);
        this.headerStack.add(this.yourRow);
        this.headerStack.add((new Container(WidgetFactory.dividerLine(this.skin))).fillX().bottom());
        this.footerStack = new Stack();
        this.footerStack.add((new Container(WidgetFactory.dividerLine(this.skin))).fillX().bottom());
        Table rowTable = new Table();
        rowTable.add(this.yourRowContainer).expandX().fillX();
        rowTable.row();
        rowTable.add(this.list).expand().fill();
        this.overlayTable.add(rowTable).expand().fill();
    }

    @Override
    public final void onShowContent() {
        // For example, rank 12 pins the player's row above the list, while rank 3 removes it.
        if (this.rankings != null && this.rankings.yourInfo.rank >= 7) {
            this.yourRowContainer.setActor(this.headerStack);
            // Index 1 is passed only to choose the row background.
            this.yourRow.bindRow(this.rankings.yourInfo, 1);
        } else {
            this.yourRowContainer.setActor(null);
        }

        // Relayouts because the pinned container may have just gained or lost its actor.
        this.list.relayout();
    }

    @Override
    protected final NavigationTarget getInfoDefinition() {
        return NavigationTarget.CONTESTS;
    }

    @Override
    public final boolean onServerMessage(Message message) {
        if (message instanceof ContestRankings) {
            this.rankings = (ContestRankings)message;
            // Clears and refills the shared list so the adapter's item count follows the new
            // rankings.
            this.rows.clear();
            this.rows.addAll(this.rankings.topPlayers);
            // Rankings now exist, so the footer switches from the empty-state text.
            this.list.setFooter(new Container(WidgetFactory.contentLabelSized(AboutLabels.RANKINGS_FOOTER, 16)));
            this.onShowContent();
            // Returning true marks the message as handled here.
            return true;
        } else {
            return false;
        }
    }
}
