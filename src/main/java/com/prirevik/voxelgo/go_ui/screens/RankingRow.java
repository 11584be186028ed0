/*
 * Builds one leaderboard row widget, used both for recycled list rows and for the pinned
 * local-player row. The constructor lays out a portrait with the rank overlaid, a column of name,
 * guild and team level, and a right-hand area for trophy and points. It fills the labels with dash
 * placeholders. bindRow replaces those with a ContestRankingRow's values and can be called again
 * on the same row when it is recycled.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.combat.ProgressTriggers;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.go_ui.widgets.ScrollRowPanel;
import com.prirevik.voxelgo.network.messages.ContestRankingRow;
import com.prirevik.voxelgo.localization.LocalizedStrings;

public final class RankingRow extends ScrollRowPanel {
    private ContestRankingsScreen screen;
    private HeroPortrait portrait;
    private Label nameLabel;
    private Label guildLabel;
    private Label pointsLabel;
    private Label rankLabel;
    private Label levelLabel;
    private Table rewardTable;
    private Table spacerTable;
    private Table highlightFrame;

    public RankingRow(ContestRankingsScreen screen, AtlasSkin skin) {
        super(skin, 0, false);
        this.screen = screen;
        this.portrait = new HeroPortrait(skin);
        // Dash placeholders stay visible until bindRow sets real text.
        this.nameLabel = WidgetFactory.headingLabelSized("----", 16);
        this.guildLabel = WidgetFactory.contentLabelSized("----", 14);
        this.pointsLabel = WidgetFactory.contentLabelSized("-----", 14);
        this.rankLabel = WidgetFactory.headingLabelSized("--", 24);
        this.levelLabel = WidgetFactory.contentLabelSized("----", 14);
        this.rewardTable = new Table();
        Stack portraitAndRankStack = new Stack();
        portraitAndRankStack.add(this.portrait);
        // Rank text sits over the portrait's bottom-left corner.
        portraitAndRankStack.add((new Container(this.rankLabel)).bottom().left());
        Table levelAndLabelHolder = new Table();
        levelAndLabelHolder.add(new Image(skin.getDrawable("common/common/icon_team_level"))).size(UiHelper.scaleDp(30.0F));
        levelAndLabelHolder.add(this.levelLabel);
        Table nameAndGuildSpacer = new Table();
        nameAndGuildSpacer.add(this.nameLabel).expandX().left();
        nameAndGuildSpacer.row();
        nameAndGuildSpacer.add(this.guildLabel).expandX().left();
        nameAndGuildSpacer.row();
        nameAndGuildSpacer.add(levelAndLabelHolder).expandX().left();
        this.spacerTable = new Table();
        Table rowHolder = new Table();
        // Padding is top, left, bottom, right: 5 dp vertically and 10 dp horizontally.
        rowHolder.pad(UiHelper.scaleDp(5.0F), UiHelper.scaleDp(10.0F), UiHelper.scaleDp(5.0F), UiHelper.scaleDp(10.0F));
        rowHolder.add(portraitAndRankStack).size(UiHelper.scaleDp(70.0F));
        rowHolder.add(nameAndGuildSpacer).expandX().left().padLeft(UiHelper.scaleDp(5.0F)).top();
        rowHolder.add(this.spacerTable).bottom();
        rowHolder.add(this.rewardTable).right().padRight(UiHelper.scaleDp(5.0F));
        this.highlightFrame = WidgetFactory.highlightBorder(skin);
        // Hidden until bindRow finds the row belongs to the local player.
        this.highlightFrame.setVisible(false);
        this.add(rowHolder);
        this.add(this.highlightFrame);
    }

    public final void bindRow(ContestRankingRow data, int index) {
        // bindRow adds new children to the reward table on every call, so clearing first keeps a
        // recycled row from stacking trophies and points.
        this.rewardTable.clearChildren();
        // The background is chosen from the list index.
        this.updateBackground(index);
        // Highlight the row that belongs to the local player
        this.highlightFrame.setVisible(data.playerRow.info.userID == com.prirevik.voxelgo.GameHolder.game.getPlayer().getUserId());
        this.portrait.setFromInfo(data.playerRow.info.avatar);
        this.guildLabel.setText(data.playerRow.guildInfo.name);
        this.nameLabel.setText(data.playerRow.info.name);
        // The team level is shown in abbreviated form.
        this.levelLabel.setText(LocalizedStrings.formatAbbreviated(data.playerRow.info.teamLevel));
        // The trophy table is sized to 25% of the screen width.
        this.rewardTable.add(ProgressTriggers.createTrophyTable(data.rank, this.screen.skin)).width(UiHelper.percentOfWidth(25.0F));
        this.rewardTable.row();
        // Points of zero or less show the no-points text; for example, 0 shows NO_POINTS, while
        // 1500 shows the abbreviated number.
        this.rewardTable.add(WidgetFactory.contentLabel(AboutLabels.POINTS_FORMAT.format(data.points <= 0L ? AboutLabels.NO_POINTS : LocalizedStrings.formatAbbreviated((float)data.points)))).center();
        long scoreValue = data.points;
        int rankPosition = data.rank;
        this.pointsLabel.setText(AboutLabels.POINTS_FORMAT.format(UiHelper.formatCompactFloat(scoreValue)));
        // The ordinal appears only when both rank and points are positive; for example, rank 5
        // with 0 points shows NO_RANK.
        if (rankPosition > 0 && scoreValue > 0L) {
            this.rankLabel.setText(LocalizedStrings.formatOrdinal(rankPosition));
        } else {
            this.rankLabel.setText(AboutLabels.NO_RANK);
        }
    }
}
