/*
 * Builds the arena rank panel from an ArenaInfo message. setRankData clears the table and rebuilds
 * it, using the arena config for the message type and live player values read from the global game
 * holder. The first row holds a trophy card with the rank, a details column with the league name
 * and one status notice, and an action button. A divider follows. The last row holds the promotion
 * row built by ArenaOpponentRow, plus a right column with the entry count and an optional cooldown
 * timer. refresh updates only the count label, using the config and label kept from the last
 * build.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.common.serial.Pair;
import com.prirevik.voxelgo.game.data.arena.ArenaStat;
import com.prirevik.voxelgo.game.data.arena.ArenaStats;
import com.prirevik.voxelgo.game.combat.ArenaRules;
import com.prirevik.voxelgo.game.combat.ArenaUtils;
import com.prirevik.voxelgo.game.combat.MerchantTrader;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.FontStyle;
import com.prirevik.voxelgo.go_ui.TimedCountdownLabel;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.network.messages.ArenaInfo;
import com.prirevik.voxelgo.network.messages.ArenaTier;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.localization.TimeUtil;

/** The player's "current rank" panel in the arena */
public final class ArenaRankPanel extends Table {
    /**
     * Both sizes are computed once, when the class loads: the card is 16% of the screen width and
     * the padding is 10 dp after scaling.
     */
    public static final float cardSize = UiHelper.percentOfWidth(16);
    public static final float cardPadding = UiHelper.scaleDp(10);

    private AtlasSkin uiContext;
    private Label rankLabel;
    /**
     * Config for the current arena type. Its title names the player counter shown in rankLabel,
     * and its payload names the player value used as the cooldown end time. It is kept so refresh
     * can recompute the count without the message.
     */
    private MerchantTrader rankInfo;

    public ArenaRankPanel(AtlasSkin uiContext) {
        this.uiContext = uiContext;
    }

    /**
     * Always clears first, so a null message leaves the panel empty while rankInfo and rankLabel
     * keep their values from the previous build.
     */
    public final void setRankData(final ArenaInfo rankMessage) {
        clearChildren();

        if (rankMessage != null) {
            rankInfo = ArenaRules.getConfig(rankMessage.type);

            Image trophy = new Image(uiContext.getDrawable(UiHelper.getTrophyIconPath(rankMessage.yourTier)), Scaling.fit);
            String rankString;
            // Provisional players and a rank of 0 both show "--". Any other rank goes through
            // formatOrdinal, so rank 3 becomes its localized ordinal.
            if (rankMessage.yourInfo.provisional || rankMessage.yourRank == 0) {
                rankString = "--";
            } else {
                rankString = LocalizedStrings.formatOrdinal(rankMessage.yourRank);
            }

            TextLabel trophyLabel = WidgetFactory.headingLabelSized(rankString, 20);

            Table labelTable = new Table();
            labelTable.add(trophyLabel).expand().bottom().left();

            Stack trophyStack = new Stack();
            trophyStack.add(trophy);
            trophyStack.add(labelTable);

            TextLabel leagueNameLabel = WidgetFactory
                    .headingLabelSized(LocalizedStrings.getLeagueName(rankMessage.yourTier, rankMessage.yourDivision), 20);

            int currentCount = com.prirevik.voxelgo.GameHolder.game.getPlayer().getNamedValue(rankInfo.title);
            int maxCount = ArenaUtils.getResetLimit(com.prirevik.voxelgo.GameHolder.game.getPlayer(), rankInfo.title);

            rankLabel = WidgetFactory.headingLabelSized(AboutLabels.countFormat.format(currentCount, maxCount), 14);

            Table arenaTier = new Table();
            ArenaOpponentRow.buildPromotionRow(uiContext, rankMessage.yourInfo, rankMessage.yourTier, rankMessage.yourDivision,
                    rankMessage.type, arenaTier);

            // The base status depends on the two promotion timers. With no end time, the status is
            // the promotion-zone notice. With an end time but no freeze time, it is the
            // demotion-risk notice. With both set, it is decided by the estimate below.
            String arenaTierStatus = null;
            if (rankMessage.yourInfo.promotionEndTime == 0L) {
                arenaTierStatus = AboutLabels.promotionZoneNotice.format(rankMessage.promotePositions);
            }

            if (rankMessage.yourInfo.promotionEndTime != 0L && rankMessage.yourInfo.promotionFreezeTime == 0L) {
                ArenaTier pointTier = rankMessage.yourTier;
                int pointDiv = rankMessage.yourDivision;
                Pair<ArenaTier, Integer> demotionTier;
                // Challenger names itself. Any other tier drops one division number, and below
                // division 1 it wraps to division 5 of the tier whose ordinal is one higher.
                // Division 3 becomes division 2 of the same tier, and division 1 of the tier at
                // ordinal k becomes division 5 of the tier at ordinal k+1.
                if (pointTier == ArenaTier.CHALLENGER) {
                    demotionTier = new Pair<>(pointTier, pointDiv);
                } else {
                    int lowerDiv = pointDiv - 1;
                    ArenaTier lowerTier = pointTier;
                    if (lowerDiv <= 0) {
                        lowerDiv = 5;
                        lowerTier = ArenaTier.getValues()[pointTier.ordinal() + 1];
                    }

                    demotionTier = new Pair<>(lowerTier, lowerDiv);
                }

                arenaTierStatus = AboutLabels.demotionRiskNotice
                        .format(LocalizedStrings.getLeagueName((ArenaTier) demotionTier.getFirst(), (Integer) demotionTier.getSecond()),
                                LocalizedStrings.formatOrdinal(rankMessage.promotePositions));
            }

            if (rankMessage.yourInfo.promotionEndTime != 0L && rankMessage.yourInfo.promotionFreezeTime != 0L) {
                long currentTime = TimeUtil.serverNow();
                // The frozen end time is projected forward by the time elapsed since the freeze,
                // scaled by 1 plus countUpScalar. With end 1000, freeze 400, now 600 and scalar
                // 0.5, the estimate is 1000 + 200 × 1.5 = 1300. That value is then compared with
                // the cooldown end time for this tier and division.
                double pointEstimate = (double) rankMessage.yourInfo.promotionEndTime
                        + (double) (currentTime - rankMessage.yourInfo.promotionFreezeTime) * (1.0D + rankMessage.yourInfo.countUpScalar);
                double pointCooldown = ArenaRules.getCooldownEndTime(rankMessage.yourTier, rankMessage.yourDivision, rankMessage.type);
                if (pointEstimate < pointCooldown) {
                    arenaTierStatus = AboutLabels.pointsPendingNotice.format(rankMessage.promotePositions);
                } else {
                    arenaTierStatus = AboutLabels.promotionZoneNotice.format(rankMessage.promotePositions);
                }
            }

            // The status line is replaced by any warning that applies
            boolean demotionWarning;
            CharSequence warningText;
            // The demotion warning fires only when a demotion end time is set and the time left is
            // below the DEMOTION_WARNING_TIME stat. With a threshold of 3600 and 1200 left, the
            // warning shows.
            if (rankMessage.yourInfo.demotionEndTime != 0L
                    && rankMessage.yourInfo.demotionEndTime - TimeUtil.serverNow() < ArenaStats
                            .getValue(ArenaStat.DEMOTION_WARNING_TIME, rankMessage.type)) {
                demotionWarning = true;
                warningText = AboutLabels.demotionWarning;
            } else {
                warningText = arenaTierStatus;
                demotionWarning = false;
            }

            // The checks that follow override in order, so the last one that applies wins:
            // provisional, then an undersized league, then platinum division 1, then challenger.
            if (rankMessage.yourInfo.provisional) {
                warningText = AboutLabels.shieldedNotice;
            }

            // An undersized league also clears demotionWarning, which lets the platinum division 1
            // notice below replace this one.
            if (rankMessage.leagueData.size() < ArenaStats.getValue(ArenaStat.PROMOTION_LEAGUE_SIZE, rankMessage.type)) {
                demotionWarning = false;
                warningText = AboutLabels.leagueSizeNotice;
            }

            // Applies only when no demotion warning is active. A rank of 1 gets the top-rank
            // notice, and any other rank gets the top-division notice.
            if (rankMessage.yourTier == ArenaTier.PLATINUM && rankMessage.yourDivision == 1 && !demotionWarning) {
                if (rankMessage.yourRank == 1) {
                    warningText = AboutLabels.topRankNotice;
                } else {
                    warningText = AboutLabels.topDivisionNotice;
                }
            }

            if (rankMessage.yourTier == ArenaTier.CHALLENGER) {
                warningText = AboutLabels.challengerNotice;
            }

            Table cooldownTable = new Table();
            // The player value named by the config payload is treated as a server timestamp. The
            // countdown row is built only while the server time is still before it, and the same
            // value is the badge's target.
            if (TimeUtil.serverNow() < com.prirevik.voxelgo.GameHolder.game.getPlayer().getRewardAmount(rankInfo.payload)) {
                TimedCountdownLabel cooldownTimer = WidgetFactory.numberBadge(com.prirevik.voxelgo.GameHolder.game.getPlayer().getRewardAmount(rankInfo.payload),
                        FontStyle.Button, 12, "green");
                cooldownTimer.setTimeFormat(2);
                cooldownTimer.setRunning(true);
                cooldownTimer.setAlignment(Align.left);
                cooldownTable.add(WidgetFactory.headingLabelSized(AboutLabels.cooldownLabel, 12));
                cooldownTable.add(cooldownTimer).expandX().left().padLeft(UiHelper.scaleDp(3));
            }

            Table detailsTable = new Table();
            detailsTable.top();
            detailsTable.add(leagueNameLabel).expandX().left().padTop(UiHelper.scaleDp(10));
            detailsTable.row();
            detailsTable.add().expandX().left();
            detailsTable.row();
            // When there is no text, the notice row is skipped and the details column holds only
            // the league name and an empty row.
            if (warningText != null) {
                detailsTable.add(WidgetFactory.wrappedHeadingLabelColored(warningText, 12, "white", Align.left)).expandX().fillX()
                        .padBottom(UiHelper.scaleDp(5));
                detailsTable.row();
            }

            this.add(trophyStack).size(cardSize).pad(cardPadding);
            this.add(detailsTable).expand().fill();

            // The counter is read again here, not taken from currentCount. When it is zero, the
            // button is a quick-start button that opens a message screen for this rank data.
            // Otherwise it is a battle-token button that opens the arena shop.
            int currentEntries = com.prirevik.voxelgo.GameHolder.game.getPlayer().getNamedValue(rankInfo.title);
            if (currentEntries == 0) {
                Button quickStartButton = WidgetFactory.sizedColorButton(uiContext, AboutLabels.emptyButtonLabel, 12, StandardButtonTheme.BLUE);
                quickStartButton.addListener(new MessageScreenListener(this, rankMessage));
                this.add(quickStartButton);
            } else {
                Button tokensButton = WidgetFactory.rewardLabelButton(uiContext, ResourceType.BATTLE_TOKENS, AboutLabels.tokensButtonLabel);
                tokensButton.addListener(new BattleArenaShopListener(this));
                this.add(tokensButton);
            }

            row();

            Image divider = new Image(uiContext.getDrawable("common/common/divider_horiz"));
            new Table().add(divider).height(UiHelper.scaleDp(2)).expandX().width(UiHelper.percentOfWidth(100) - UiHelper.scaleDp(20));

            // The divider spans all three columns of the row above: trophy, details and button.
            this.add(WidgetFactory.dividerLine(uiContext)).expandX().colspan(3);
            this.row();
            // The promotion row spans the trophy and details columns, and the right column sits
            // under the button column.
            this.add(arenaTier).colspan(2).expandX().left().padLeft(UiHelper.scaleDp(15));

            Table rightColumn = new Table();
            rightColumn.add(this.rankLabel).expandX().center();
            rightColumn.row();
            rightColumn.add(cooldownTable);
            this.add(rightColumn).right().padRight(UiHelper.scaleDp(15)).padTop(UiHelper.scaleDp(5));
        }
    }

    /**
     * Does nothing until a non-null setRankData has stored both the config and the label. After
     * that, it only rewrites the count text from the current player values.
     */
    public final void refresh() {
        if (rankInfo != null && rankLabel != null) {
            int currentCount = com.prirevik.voxelgo.GameHolder.game.getPlayer().getNamedValue(rankInfo.title);
            int maxCount = ArenaUtils.getResetLimit(com.prirevik.voxelgo.GameHolder.game.getPlayer(), rankInfo.title);
            rankLabel.setText(AboutLabels.countFormat.format(currentCount, maxCount));
        }
    }
}
