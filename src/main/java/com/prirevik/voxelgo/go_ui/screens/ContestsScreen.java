/*
 * Main contest screen: it shows the contest's title, summary and start or end countdown, a points
 * progress bar, the player's rank and the top reward tiers, with a five-button bar placed in the
 * foreground stack. buildContent asks for the rankings, and each ContestRankings message that
 * reaches onKeyEvent stores the answer and rebuilds all content through onShowContent. Once a
 * response exists, onShowContent feeds computeProgress into the progress bar. The button bar's
 * listeners read contest and lastResponse from this screen when tapped. When no contest is passed
 * in, the constructor builds a placeholder.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.grunt.core.Message;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.dungeon.PlayerFlag;
import com.prirevik.voxelgo.game.specialevent.ContestEvent;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.FontStyle;
import com.prirevik.voxelgo.go_ui.TimedCountdownLabel;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.widgets.RewardIcon;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.localization.TimeUtil;
import com.prirevik.voxelgo.network.messages.ContestRankingRow;
import com.prirevik.voxelgo.network.messages.ContestRankings;
import com.prirevik.voxelgo.network.messages.NavigationTarget;
import com.prirevik.voxelgo.network.messages.RewardDrop;

public final class ContestsScreen extends ResourceBarScreen {

    AtlasSkin host;
    ContestEvent contest;

    /**
     * Starts as a row with rank 0 and is replaced by yourInfo from each rankings message.
     */
    ContestRankingRow request;

    /**
     * Holds the latest rankings that had a non-empty topPlayers list. It is null until one
     * arrives, and an empty answer keeps the previous one.
     */
    ContestRankings lastResponse;
    /**
     * Made in the constructor and made again on every onShowContent.
     */
    private TimedCountdownLabel countdownLabel;
    private ContestProgressTable progressBar;
    private Table rankingsTable;

    public ContestsScreen(AtlasSkin atlasSkin, ContestEvent contestEvent) {
        super("ContestsScreen", AboutLabels.aboutContests);
        this.contentTable = new Table();
        this.host = atlasSkin;
        this.contest = contestEvent;
        this.request = new ContestRankingRow();
        this.request.rank = 0;
        // Placeholder contest shown when none is running
        if (contestEvent == null) {
            contestEvent = new ContestEvent();
            // The placeholder times put the start before now and the end after it, so the
            // countdown below targets the end time.
            contestEvent.startTime = TimeUtil.serverNow() - 5555555L;
            contestEvent.summary = "There is currently no Contest running. Come back later!";
            contestEvent.endTime = TimeUtil.serverNow() + 555555555L;
            contestEvent.title = "";
            this.contest = contestEvent;
        }
        // Opening the screen clears the contests red-dot setting on the player and sets
        // HAS_SEEN_NEW_CONTEST through ServerRequests.
        GameHolder.game.getPlayer().setSettingFlag(PlayerFlag.CONTESTS_SHOW_RED_DOT, false);
        ServerRequests.setFlag(PlayerFlag.HAS_SEEN_NEW_CONTEST, true);
        if (TimeUtil.serverNow() < contestEvent.startTime) {
            this.countdownLabel = WidgetFactory.numberBadge(contestEvent.startTime, FontStyle.Content, 14, "green");
        } else {
            this.countdownLabel = WidgetFactory.numberBadge(contestEvent.endTime, FontStyle.Content, 14, "green");
        }
    }

    @Override
    public final void buildContent() {
        super.buildContent();
        this.rankingsTable = new Table();
        this.foregroundStack.add(this.rankingsTable);

        // onKeyEvent handles the rankings and rebuilds the content when a ContestRankings message
        // comes in; until then lastResponse is null.
        ServerRequests.getContestRankings(this.contest.id.longValue(), false);
    }

    @Override
    public final void onShowContent() {
        // Runs again for every rankings message, so all children are cleared and the panel,
        // progress bar and button bar are rebuilt from scratch.
        this.contentTable.clearChildren();
        Stack panelBackground = WidgetFactory.panelBackground(this.host);
        Table mainTable = new Table();
        Table table = new Table();
        TextLabel contentLabel = WidgetFactory.wrappedHeadingLabel(AboutLabels.contestTitlePrefix + " " + this.contest.title, 1);
        TextLabel contentLabel2 = WidgetFactory.wrappedContentLabel(this.contest.summary, 8);
        TextLabel timerHeader = WidgetFactory.contentLabel(AboutLabels.endsIn);

        if (TimeUtil.serverNow() < this.contest.startTime) {
            this.countdownLabel = WidgetFactory.numberBadge(this.contest.startTime, FontStyle.Content, 14, "green");
            timerHeader = WidgetFactory.contentLabel(AboutLabels.startsIn);
        } else {
            this.countdownLabel = WidgetFactory.numberBadge(this.contest.endTime, FontStyle.Content, 14, "green");
        }
        Table timerTable = new Table();
        // If getDisplayTime is not positive, the contest-ended label is shown in place of the
        // header and timer.
        if (this.countdownLabel.getDisplayTime() > 0L) {
            timerTable.add(timerHeader).padRight(UiHelper.scaleDp(5.0f));
            timerTable.add(this.countdownLabel);
        } else {
            timerTable.add(WidgetFactory.contentLabelColored(AboutLabels.contestEnded, 16, "bold_red"));
        }
        table.add(contentLabel).width(UiHelper.percentOfWidth(75.0f)).center().expandX();
        table.row();
        table.add(contentLabel2).width(UiHelper.percentOfWidth(75.0f)).padTop(UiHelper.scaleDp(8.0f));
        table.row();
        table.add(timerTable).center().padTop(UiHelper.scaleDp(10.0f));

        this.progressBar = new ContestProgressTable(this, this.host);
        // A fresh bar starts at 0 and only moves once a rankings response exists.
        this.progressBar.setDisplayValue(0.0f);
        Table progressTable = new Table();
        progressTable.add(this.progressBar).expandX().left().pad(UiHelper.scaleDp(-20.0f));
        progressTable.row();
        TextLabel titleLabel3 = WidgetFactory.contentLabelSized(AboutLabels.pointsFormat.format(LocalizedStrings.formatAbbreviated((float) GameHolder.game.getPlayer().getCell(this.contest.id.longValue()).getTotalScore())), 16);
        progressTable.add(titleLabel3).expandX().right().padTop(-UiHelper.scaleDp(15.0f));
        int rank = this.lastResponse == null ? 0 : this.lastResponse.yourInfo.rank;
        mainTable.add(table).top().expandX().padTop(UiHelper.scaleDp(15.0f)).padBottom(UiHelper.scaleDp(25.0f));
        mainTable.row();
        mainTable.add(progressTable).top();
        mainTable.row();
        // Unranked is shown only when a response exists and the score is 0. Without a response the
        // rank text is the formatted 0.
        String dsYou = GameHolder.game.getPlayer().getCell(this.contest.id.longValue()).getTotalScore() == 0L && this.lastResponse != null ? AboutLabels.unranked.toString() : LocalizedStrings.formatAbbreviated(rank);
        mainTable.add(WidgetFactory.contentLabelSized(AboutLabels.rankPrefix + " " + dsYou, 15)).left().padLeft(UiHelper.percentOfWidth(15.0f)).padTop(UiHelper.scaleDp(15.0f)).padBottom(UiHelper.scaleDp(20.0f));

        panelBackground.add(mainTable);
        this.contentTable.add(panelBackground).width(UiHelper.percentOfWidth(90.0f)).expand().top().pad(UiHelper.scaleDp(15.0f));
        this.contentTable.row();

        if (this.lastResponse != null) {
            // With no points, computeProgress returns 0 and the value is set directly; with
            // points, the value goes through setTargetValue.
            if (GameHolder.game.getPlayer().getCell(this.contest.id.longValue()).getTotalScore() <= 0L) {
                this.progressBar.setDisplayValue(computeProgress());
            } else {
                float startValue = this.progressBar.displayValue;
                this.progressBar.setTargetValue(computeProgress());
            }
        }
        if (this.rankingsTable != null) {
            this.rankingsTable.clearChildren();
            ContestButtons contestButtons = new ContestButtons(this, this.host);
            this.rankingsTable.add(contestButtons).fillX().bottom().height(UiHelper.scaleDp(52.0f)).expandY();
        }
        // The bottom padding is the button bar's preferred height plus 15 dp, leaving room for the
        // bar that sits over the content in the foreground stack.
        this.contentTable.add(buildRewards()).width(UiHelper.percentOfWidth(90.0f)).padBottom(this.rankingsTable.getPrefHeight() + UiHelper.scaleDp(15.0f));
    }

    /**
     * Returns the bar's fill as a fraction of its stage width, or 0 when either reward list is
     * empty or the player has no points. The bar is split into progressRewards.size() + 1 equal
     * segments. The current tier starts at segment*(tier+1)*getMultiplier(tier) minus the bar's
     * stage left x, and progress within the tier adds that fraction times (barWidth / size) / 100
     * / 6.
     */
    private float computeProgress() {
        int tierIndex;
        float f;
        if (this.contest.progressRewards.size() <= 0) {
            return 0.0f;
        }
        if (this.contest.rankRewards.size() <= 0) {
            return 0.0f;
        }
        long points = GameHolder.game.getPlayer().getCell(this.contest.id.longValue()).getTotalScore();
        if (points <= 0L) {
            return 0.0f;
        }
        // At or below the first threshold the tier is 0. Otherwise it is the i with threshold[i]
        // <= points < threshold[i+1], and it stays 0 once points reach the last threshold, a case
        // the last-tier branch below handles.
        if (points <= this.contest.progressRewards.get(0).pointsRequired) {
            tierIndex = 0;
        } else {
            tierIndex = 0;
            for (int i = 0; i < this.contest.progressRewards.size() - 1; i++) {
                if (points >= this.contest.progressRewards.get(i).pointsRequired && points < this.contest.progressRewards.get(i + 1).pointsRequired) {
                    tierIndex = i;
                }
            }
        }
        // The bar width is measured in stage units from the stage x of its local x and of its
        // preferred width, so the result depends on where the bar currently sits on stage.
        Vector2 pointsLeft = this.progressBar.localToStageCoordinates(new Vector2(this.progressBar.getX(), 0.0f));
        Vector2 pointsRight = this.progressBar.localToStageCoordinates(new Vector2(this.progressBar.getPrefWidth(), 0.0f));
        float barWidth = pointsRight.x - pointsLeft.x;
        float tierLength = barWidth / (this.contest.progressRewards.size() + 1);
        float multiplier = getMultiplier(tierIndex);
        // Example with thresholds 100, 300 and 600, 200 points, barWidth 600 and left x 0: tier 0,
        // tierLength 150, startOfTier 150*1*1.4 = 210, startOfTierPct 0.35. The last branch then
        // adds (200-100)/(300-100)*200/100/6 ≈ 0.167, giving about 0.517.
        float startOfTier = ((tierLength * (tierIndex + 1)) * multiplier) - pointsLeft.x;
        float startOfTierPct = startOfTier / barWidth;
        // From the last threshold on, progress is measured against twice that threshold and is not
        // clamped. With a last threshold of 600, 900 points give a within-tier fraction of 0.5,
        // and points above 1200 give more than 1.
        if (points >= this.contest.progressRewards.get(this.contest.progressRewards.size() - 1).pointsRequired) {
            int tierLogicalIndex = this.contest.progressRewards.size() - 1;
            float startOfTier2 = barWidth / (this.contest.progressRewards.size() + 1) * (tierLogicalIndex + 1);
            float startOfTierPct2 = ((getMultiplier(tierLogicalIndex) * startOfTier2) - pointsLeft.x) / barWidth;
            int tierThreshold = this.contest.progressRewards.get(this.contest.progressRewards.size() - 1).pointsRequired * 2;
            f = (((float) points) - this.contest.progressRewards.get(this.contest.progressRewards.size() - 1).pointsRequired) / (tierThreshold - this.contest.progressRewards.get(this.contest.progressRewards.size() - 1).pointsRequired) * (barWidth / this.contest.progressRewards.size()) / 100.0f / 6.0f + startOfTierPct2;
        } else if (this.contest.progressRewards.size() <= 1) {
            // With a single tier and points still below it, the within-tier fraction is points
            // over the first threshold.
            f = ((float) points) / this.contest.progressRewards.get(tierIndex).pointsRequired * (barWidth / this.contest.progressRewards.size()) / 100.0f / 6.0f + startOfTierPct;
        } else {
            f = (((float) points) - this.contest.progressRewards.get(tierIndex).pointsRequired) / (this.contest.progressRewards.get(tierIndex + 1).pointsRequired - this.contest.progressRewards.get(tierIndex).pointsRequired) * (barWidth / this.contest.progressRewards.size()) / 100.0f / 6.0f + startOfTierPct;
        }
        return f;
    }

    // Per-tier correction factors for the progress bar layout
    private static float getMultiplier(int tierIndex) {
        // Tiers 0 to 4 scale where the tier starts by the listed factors, and any other index
        // leaves it at 1.0; tier 0, for example, starts 1.4 segments in.
        switch (tierIndex) {
            case 0:
                return 1.4f;
            case 1:
                return 1.11f;
            case 2:
                return 1.01f;
            case 3:
                return 0.97f;
            case 4:
                return 0.96f;
            default:
                return 1.0f;
        }
    }

    /**
     * Shows the last progress tier's rewards under the progress heading and, below them, the
     * rewards of the rank tier with index 0, each in rows of up to five icons.
     */
    private Stack buildRewards() {
        Stack panelBackground = WidgetFactory.panelBackground(this.host);
        Table mainTable = new Table();
        Table progressTable = new Table();
        Table rewardTable = new Table();
        if (this.contest.rankRewards.size() > 0) {
            int favorite = 0;
            // Picks the last list position whose tier index is 0; if no tier has index 0, position
            // 0 is used.
            for (int i = 0; i < this.contest.rankRewards.size(); i++) {
                if (this.contest.rankRewards.get(i).index == 0) {
                    favorite = i;
                }
            }
            int count = 1;
            for (RewardDrop reward : this.contest.rankRewards.get(favorite).rewards) {
                RewardIcon reward2 = new RewardIcon(this.host, reward);
                reward2.enableInfo(true);
                reward2.setLevel(reward.quantity);
                rewardTable.add(reward2).pad(UiHelper.scaleDp(5.0f)).size(UiHelper.percentOfWidth(12.0f));
                // count starts at 1, so a new row begins after every fifth icon.
                if (count % 5 == 0) {
                    rewardTable.row();
                }
                count++;
            }
        }
        if (this.contest.progressRewards.size() > 0) {
            int favoriteTier = this.contest.progressRewards.size() - 1;
            int count = 1;
            for (RewardDrop drop : this.contest.progressRewards.get(favoriteTier).rewards) {
                RewardIcon reward = new RewardIcon(this.host, drop);
                reward.enableInfo(true);
                reward.setLevel(drop.quantity);
                progressTable.add(reward).pad(UiHelper.scaleDp(10.0f)).size(UiHelper.percentOfWidth(12.0f));
                if (count % 5 == 0) {
                    progressTable.row();
                }
                count++;
            }
        }
        mainTable.add(WidgetFactory.headingLabel(AboutLabels.rewardsHeading)).expandX().center().padLeft(UiHelper.scaleDp(10.0f)).padTop(UiHelper.scaleDp(15.0f));
        mainTable.row();
        mainTable.add(WidgetFactory.contentLabel(AboutLabels.progressRewards)).padTop(UiHelper.scaleDp(15.0f)).expandX().left().padLeft(UiHelper.scaleDp(10.0f));
        mainTable.row();
        mainTable.add(progressTable).padTop(UiHelper.scaleDp(5.0f));
        mainTable.row();
        mainTable.add(WidgetFactory.contentLabel(AboutLabels.rankRewards)).padTop(UiHelper.scaleDp(15.0f)).expandX().left().padLeft(UiHelper.scaleDp(10.0f));
        mainTable.row();
        mainTable.add(rewardTable).padTop(UiHelper.scaleDp(5.0f));
        panelBackground.add(mainTable);
        return panelBackground;
    }

    /**
     * Handles only ContestRankings and returns false for any other message. yourInfo is always
     * copied into request, but lastResponse is replaced only when topPlayers is non-empty, so an
     * empty answer keeps the previous rankings; the content is rebuilt either way.
     */
    @Override
    public final boolean onKeyEvent(Message message) {
        if (!(message instanceof ContestRankings)) {
            return false;
        }
        this.request = ((ContestRankings) message).yourInfo;
        if (!((ContestRankings) message).topPlayers.isEmpty()) {
            this.lastResponse = (ContestRankings) message;
        }
        onShowContent();
        return true;
    }

    @Override
    protected final NavigationTarget getInfoDefinition() {
        return NavigationTarget.CONTESTS;
    }
}
