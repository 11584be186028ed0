/*
 * Lists a contest's rank reward tiers as rows, each with a range label and its reward icons, under
 * a heading that gives the player's rank. unregisterListeners reads the rank from the rankings
 * response, stores the matching tier in myEntry and builds that heading. onShowContent then uses
 * myEntry to show the highlight border only on the player's own tier, and keeps every border
 * hidden while myEntry is still null.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.combat.ProgressTriggers;
import com.prirevik.voxelgo.game.specialevent.ContestEvent;
import com.prirevik.voxelgo.game.specialevent.ContestRankReward;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.widgets.RewardIcon;
import com.prirevik.voxelgo.network.messages.ContestRankings;
import com.prirevik.voxelgo.network.messages.NavigationTarget;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import java.util.List;

public final class ContestRankRewardsScreen extends ResourceBarScreen {
    private ContestEvent contest;
    private List<ContestRankReward> entries;
    private ContestRankReward myEntry;
    private ContestRankings response;

    public ContestRankRewardsScreen(ContestEvent contest, ContestRankings response) {
        super("RankingsScreen", AboutLabels.rankRewards);
        this.contest = contest;
        this.response = response;
        this.entries = contest.rankRewards;
    }

    @Override
    public final void buildContent() {
        super.buildContent();
    }

    @Override
    protected final Table unregisterListeners() {
        // A missing response counts as rank 0, which leads below to the unranked text and to no
        // trophy.
        int rank = this.response == null ? 0 : this.response.yourInfo.rank;
        this.myEntry = ProgressTriggers.findMatchingTier(rank, GameHolder.game.getPlayer().getCell(this.contest.id.longValue()).getCount(), this.contest);
        // The text is the unranked label unless the rank is above 0 and the score is positive. In
        // that case a percent tier is written by describeTier, and otherwise the rank is shown
        // compactly: rank 1234 with a non-percent tier gives formatCompactInt(1234).
        String ratingString = rank > 0 && GameHolder.game.getPlayer().getCell(this.contest.id.longValue()).getTotalScore() > 0L ? ((this.myEntry != null && this.myEntry.percent) ? ProgressTriggers.describeTier(this.myEntry, this.contest) : UiHelper.formatCompactInt(rank)) : AboutLabels.unranked.toString();
        Table titleTable = new Table();
        titleTable.add(WidgetFactory.headingLabelSized(AboutLabels.yourRankFormat.format(ratingString), 18)).padBottom(UiHelper.scaleDp(10.0f));
        if (rank != 0) {
            Table trophyTable = ProgressTriggers.createTrophyTable(rank, this.skin);
            // The trophy is added only with a positive score and a rank that isTrophyEligible
            // accepts; otherwise the table built above is dropped.
            if (GameHolder.game.getPlayer().getCell(this.contest.id.longValue()).getTotalScore() > 0L && ProgressTriggers.isTrophyEligible(rank)) {
                titleTable.add(trophyTable).padLeft(UiHelper.scaleDp(7.0f));
            }
        }
        return titleTable;
    }

    @Override
    public final void onShowContent() {
        // Rows are appended, so the table is cleared first; a repeated show would otherwise list
        // every tier twice.
        this.contentTable.clear();
        Stack background = WidgetFactory.panelBackground(this.skin);
        Table table = new Table();
        // Each label is formatted from the current tier and the tier before it, and the first tier
        // gets null.
        ContestRankReward previousEntry = null;
        boolean isFirst = true;
        for (ContestRankReward entry : this.entries) {
            Stack backgroundStack = new Stack();
            Table entryTable = new Table();
            Table rowTable = new Table();
            rowTable.add(WidgetFactory.dividerLine(this.skin)).expand().bottom().fillX();
            rowTable.setRound(false);
            String label = ProgressTriggers.formatTierRange(entry, previousEntry, false);
            Table labelTable = new Table();
            labelTable.add(WidgetFactory.headingLabel(label)).left().padLeft(UiHelper.scaleDp(5.0f)).expandX();
            Table rewardTable = new Table();
            for (RewardDrop reward : entry.rewards) {
                RewardIcon reward2 = new RewardIcon(this.skin, reward);
                reward2.enableInfo(true);
                reward2.setLevel(reward.quantity);
                // One icon per reward, with the reward's quantity as its level, each sized by
                // percentOfWidth(13).
                rewardTable.add(reward2).pad(UiHelper.scaleDp(5.0f)).size(UiHelper.percentOfWidth(13.0f));
            }
            entryTable.add(rowTable).padBottom(UiHelper.scaleDp(5.0f));
            entryTable.row();
            // The first entry has no divider above it
            if (isFirst) {
                isFirst = false;
                rowTable.setVisible(false);
            }
            entryTable.add(labelTable).padBottom(UiHelper.scaleDp(3.0f)).left();
            entryTable.row();
            entryTable.add(rewardTable).padBottom(UiHelper.scaleDp(3.0f)).fillX();
            entryTable.row();
            Table highlight = WidgetFactory.highlightBorder(this.skin);
            backgroundStack.add(highlight);
            backgroundStack.add(entryTable);
            if (this.myEntry == null || this.response == null || this.response.yourInfo == null) {
                highlight.setVisible(false);
            } else {
                // Only the row whose index equals the player's tier is highlighted, and only while
                // the player has a nonzero rank and a positive score.
                highlight.setVisible(this.myEntry.index == entry.index && this.response.yourInfo.rank != 0 && GameHolder.game.getPlayer().getCell(this.contest.id.longValue()).getTotalScore() > 0L);
            }
            table.add(backgroundStack);
            table.row();
            previousEntry = entry;
        }
        background.add(table);
        this.contentTable.add(background).padTop(UiHelper.scaleDp(10.0f)).padBottom(UiHelper.scaleDp(5.0f));
    }

    @Override
    protected final NavigationTarget getInfoDefinition() {
        return NavigationTarget.CONTESTS;
    }
}
