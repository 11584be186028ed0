/*
 * Builds a table card that sums up one royal tournament for the current player: rank, league,
 * score, attack points and countdowns. refresh clears and rebuilds every child from a
 * RoyalTournamentInfo. It picks an ended layout with a shop button, or a live layout whose rows
 * depend on the compact flag and on whether the tournament has not started yet. Player currency
 * and the generation cap are read from the global game holder at build time. refreshPoints later
 * rewrites only the attack point label made by the last live refresh.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.game.combat.ResourceHelper;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.FontStyle;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.TimedCountdownLabel;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.ArenaTier;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RoyalTournamentInfo;
import com.prirevik.voxelgo.network.messages.RoyalTournamentRow;
import com.prirevik.voxelgo.network.messages.RoyalTournamentStatus;

public final class RoyalTournamentCard extends Table {

    /**
     * Icon size and spacing are computed once, when the class loads, from the screen size at that
     * moment.
     */
    private static float iconSize = UiHelper.percentOfWidth(16);
    private static float gap = UiHelper.scaleDp(10);

    private AtlasSkin context;
    /**
     * Kept so refreshPoints can update the text without rebuilding the card; it is null until a
     * refresh builds the live layout.
     */
    private Label pointsLabel;
    /**
     * Both flags are recomputed on each non-null refresh and decide which rows are built. isNew
     * swaps the score and points row for a start countdown, and a default tier swaps the trophy
     * icon for a no-league message.
     */
    private boolean isNew;
    private boolean hasOwner;

    public RoyalTournamentCard(AtlasSkin context) {
        this.context = context;
    }

    /**
     * A null card leaves the current children untouched. compact is unboxed by the negations
     * below, so it must not be null. Compact mode skips the header, the trophy row and the
     * divider, and shows a count of challenged teams in place of the score.
     */
    public final void refresh(RoyalTournamentInfo card, Boolean compact) {
        if (card != null) {
            hasOwner = card.tier != ArenaTier.DEFAULT;
            isNew = card.status == RoyalTournamentStatus.NEW;

            clearChildren();
            // Ended and end-processing tournaments get only a message and a shop button on one
            // row, sized by screen percentages.
            if (card.status == RoyalTournamentStatus.ENDED || card.status == RoyalTournamentStatus.END_PROCESSING) {
                Table endingTable = new Table();
                Label endingLabel = WidgetFactory.contentLabelSized(AboutLabels.tournamentEnded, 16, Align.center);
                endingTable.add(endingLabel).expandX().fillX();
                com.badlogic.gdx.scenes.scene2d.ui.Button shopButton = WidgetFactory.rewardLabelButton(context, ResourceType.ROYAL_T_TOKENS, AboutLabels.shop);
                shopButton.addListener(new OpenShopListener(this));
                float infoWidth = UiHelper.percentOfWidth(60);
                float infoHeight = UiHelper.percentOfHeight(13);
                add(endingTable).width(infoWidth).height(infoHeight).left().padRight(UiHelper.scaleDp(15));
                add(shopButton).right();
            } else {
                String trophyIcon = UiHelper.getTrophyIconPath(card.tier);
                Image trophyImage = new Image(context.getDrawable(trophyIcon), Scaling.fit);
                // A rank of 0 shows as "--"; any other rank is formatted as an ordinal.
                String rank = card.yourRank == 0 ? "--" : LocalizedStrings.formatOrdinal(card.yourRank);
                Label rankLabel = WidgetFactory.headingLabelSized(rank, 20);
                Table rankTable = new Table();
                rankTable.add(rankLabel).expand().bottom().left();
                Stack icon = new Stack();
                icon.add(trophyImage);
                icon.add(rankTable);

                Label trophyName = WidgetFactory.headingLabelSized(LocalizedStrings.getLeagueName(card.tier, card.division), 20);
                int attackPoints = com.prirevik.voxelgo.GameHolder.game.getPlayer().getCurrencyAmount(ResourceType.ROYAL_T_ATTACK_POINTS);
                int maxAttackPoints = ResourceHelper.getGenerationCap(ResourceType.ROYAL_T_ATTACK_POINTS, com.prirevik.voxelgo.GameHolder.game.getPlayer());
                pointsLabel = WidgetFactory.headingLabelSized(AboutLabels.attackPointsFormat.format(attackPoints, maxAttackPoints), 14);
                Table moreAttacksTable = new Table();
                // The countdown to the next generated point is shown only below the cap; at or
                // above the cap this table stays empty.
                if (attackPoints < maxAttackPoints) {
                    TimedCountdownLabel countdown = WidgetFactory.numberBadge(ResourceHelper.nextGenerationTime(ResourceType.ROYAL_T_ATTACK_POINTS, com.prirevik.voxelgo.GameHolder.game.getPlayer()), FontStyle.Button, 12, "green");
                    countdown.setTimeFormat(2);
                    countdown.setRunning(true);
                    countdown.setAlignment(8);
                    moreAttacksTable.add(WidgetFactory.headingLabelSized(AboutLabels.nextAttackIn, 12));
                    moreAttacksTable.add(countdown).expandX().left().padLeft(UiHelper.scaleDp(3));
                }
                Table seasonEndingTable = new Table();
                // One seasonEndingTable holds a start countdown for new tournaments and an end
                // countdown for in-progress ones. It is added at the top when not new and at the
                // bottom when new, so it only ever gets one parent.
                if (isNew) {
                    TimedCountdownLabel endingTime = WidgetFactory.numberBadge(card.tournamentTime, FontStyle.Button, 16, "green");
                    endingTime.setTimeFormat(2);
                    endingTime.setRunning(true);
                    endingTime.setAlignment(8);
                    seasonEndingTable.add(WidgetFactory.headingLabelSized(AboutLabels.startsIn, 15));
                    seasonEndingTable.row();
                    seasonEndingTable.add(endingTime).padLeft(UiHelper.scaleDp(3));
                }
                if (card.status == RoyalTournamentStatus.IN_PROGRESS) {
                    TimedCountdownLabel endingTime = WidgetFactory.numberBadge(card.tournamentTime, FontStyle.Button, 13, "green");
                    endingTime.setTimeFormat(2);
                    endingTime.setRunning(true);
                    endingTime.setAlignment(8);
                    seasonEndingTable.add(WidgetFactory.headingLabelSized(AboutLabels.endsIn, 13));
                    seasonEndingTable.add(endingTime).padLeft(UiHelper.scaleDp(3));
                }
                Table trophyInfo = new Table();
                trophyInfo.top();
                trophyInfo.add(trophyName).expandX().left().padTop(UiHelper.scaleDp(15));
                trophyInfo.row();
                trophyInfo.add().expandX().left();
                trophyInfo.row();
                Table scoreTable = new Table();
                scoreTable.add(WidgetFactory.headingLabelSized(AboutLabels.score + ":", 15)).left().padRight(UiHelper.scaleDp(5));
                // Negative scores are shown as 0.
                scoreTable.add(WidgetFactory.headingLabelColored(UiHelper.formatCompactInt(card.yourScore >= 0 ? card.yourScore : 0), 15, "yellow")).left().fill().expandX();

                if (!compact) {
                    if (!isNew) {
                        // Spans three columns to line up with the icon or message, info and button
                        // cells in the row below.
                        add(seasonEndingTable).colspan(3).fillX().expandX().padBottom(UiHelper.scaleDp(-7));
                    }
                    row();
                    if (!hasOwner) {
                        Table noOwner = new Table();
                        noOwner.add(WidgetFactory.contentLabelSized(AboutLabels.noLeagueInfo, 14, Align.center)).width(UiHelper.percentOfWidth(65));
                        add(noOwner).pad(UiHelper.scaleDp(13));
                    } else {
                        add(icon).size(iconSize).padLeft(gap).padRight(gap).padBottom(gap);
                    }
                    add(trophyInfo).expand().fill();
                    // Reads the live point count rather than attackPoints above. Any points show
                    // the attack button, zero points the shop button. The attack button is
                    // blue only while in progress.
                    if (com.prirevik.voxelgo.GameHolder.game.getPlayer().getCurrencyAmount(ResourceType.ROYAL_T_ATTACK_POINTS) > 0) {
                        // The status only picks the colour; the button gets the lobby listener in
                        // either state.
                        com.badlogic.gdx.scenes.scene2d.ui.Button attackButton = WidgetFactory.sizedColorButton(context,
                                AboutLabels.attack, 12, card.status == RoyalTournamentStatus.IN_PROGRESS ? StandardButtonTheme.BLUE : StandardButtonTheme.GRAY);
                        attackButton.addListener(new BattleDetailsListener(this, card));
                        add(attackButton);
                    } else {
                        com.badlogic.gdx.scenes.scene2d.ui.Button shopButton = WidgetFactory.rewardLabelButton(context, ResourceType.ROYAL_T_TOKENS, AboutLabels.shop);
                        shopButton.addListener(new OpenShopButtonListener(this));
                        add(shopButton);
                    }
                    row();
                    add(WidgetFactory.dividerLine(context)).expandX().colspan(3);
                }
                row();
                if (!isNew) {
                    if (!compact) {
                        // The score spans two columns, so together with the points table this row
                        // also fills three columns.
                        add(scoreTable).expandX().fillX().colspan(2).left().padLeft(UiHelper.scaleDp(15));
                    } else {
                        Table challengedRivalsTable = new Table();

                        challengedRivalsTable.add(WidgetFactory.headingLabelSized("Teams Challenged:", 14)).colspan(2);
                        challengedRivalsTable.row();

                        Image checkmarkIcon = new Image(context.getDrawable("common/common/icon_checkmark"), Scaling.fit);
                        challengedRivalsTable.add(checkmarkIcon).size(UiHelper.scaleDp(20)).padRight(UiHelper.scaleDp(10));

                        // Count the other members that already have a score against them
                        int challenged = 0;
                        // The player's own row is skipped, and a member counts as challenged when
                        // yourHighScore is not -1. For example, five members including the player,
                        // with two scored rivals, pass 2 and 4 to the format.
                        for (RoyalTournamentRow competitor : card.members) {
                            if (competitor.playerRow.info.userID == com.prirevik.voxelgo.GameHolder.game.getPlayer().getUserId()) {
                                continue;
                            }
                            if (competitor.yourHighScore != -1) {
                                challenged++;
                            }
                        }

                        // The rival total leaves out the player and is clamped at 0, so an empty
                        // member list gives 0 rather than -1.
                        challengedRivalsTable.add(WidgetFactory.headingLabelSized(AboutLabels.challengedCountFormat.format(challenged, Math.max(0, card.members.size() - 1), "green"), 14)).fillX().expandX();
                        add(challengedRivalsTable).expandX().colspan(2).left().padLeft(UiHelper.scaleDp(15));
                    }
                    Table pointsTable = new Table();
                    // Reuses the pointsLabel field, so later refreshPoints calls change this
                    // on-screen label.
                    pointsTable.add(pointsLabel).expandX().center();
                    pointsTable.row();
                    pointsTable.add(moreAttacksTable);
                    add(pointsTable).right().padRight(UiHelper.scaleDp(15)).padTop(UiHelper.scaleDp(5));
                } else {
                    // For a new tournament the bottom row holds only the start countdown.
                    add(seasonEndingTable).colspan(3).fillX().expandX().padBottom(UiHelper.scaleDp(4));
                }
            }
        }
    }

    /**
     * Rewrites the attack point text from the player's current amount and cap without rebuilding.
     * The buttons and the next-point countdown keep the state from the last refresh.
     */
    public final void refreshPoints() {
        if (pointsLabel != null) {
            int attackPoints = com.prirevik.voxelgo.GameHolder.game.getPlayer().getCurrencyAmount(ResourceType.ROYAL_T_ATTACK_POINTS);
            int maxAttackPoints = ResourceHelper.getGenerationCap(ResourceType.ROYAL_T_ATTACK_POINTS, com.prirevik.voxelgo.GameHolder.game.getPlayer());
            pointsLabel.setText(AboutLabels.attackPointsFormat.format(attackPoints, maxAttackPoints));
        }
    }
}
