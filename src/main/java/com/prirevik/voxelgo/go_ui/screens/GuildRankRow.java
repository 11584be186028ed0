/*
 * One row of the guild rankings list, also used as the pinned own-guild row above the list. The
 * constructor builds the widgets once with placeholder text, and bind then fills them from a
 * GuildRow for the chosen ranking type, so a recycled row only needs another bind call. The
 * guild's rank for that type is shown in large text over the bottom-left of the emblem, and the
 * type's score sits at the right end of the row.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.combat.FeatureFlags;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.widgets.ItemIcon;
import com.prirevik.voxelgo.go_ui.widgets.ScrollRowPanel;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.GuildRow;
import com.prirevik.voxelgo.network.messages.RankingType;

public final class GuildRankRow extends ScrollRowPanel {

    private ItemIcon avatar;
    private Label detailLabel;
    /**
     * Package-visible so the tap listener on list rows can read the bound guild's id; null until
     * the first bind.
     */
    GuildRow guildRankInfo;
    private Label nameLabel;
    private Label scoreLabel;
    /**
     * Highlight border that starts hidden; only bind makes it visible.
     */
    private Table selfHighlight;
    private Label subtitleLabel;
    private Label valueLabel;

    public GuildRankRow(RankingsScreen screen, AtlasSkin skin) {
        super(skin, 0, false);
        this.avatar = new ItemIcon(skin);
        // Labels start as a single space and keep it until bind sets real text.
        this.nameLabel = WidgetFactory.headingLabelSized(" ", 16);
        this.subtitleLabel = WidgetFactory.contentLabelSized(" ", 14);
        this.scoreLabel = WidgetFactory.contentLabelSized(" ", 14);

        // Large label drawn over the emblem; bind puts the ordinal rank or the no-value text here.
        this.valueLabel = WidgetFactory.headingLabelSized(" ", 24);

        this.detailLabel = WidgetFactory.contentLabelSized(" ", 14);

        Stack avatarStack = new Stack();
        avatarStack.add(this.avatar);
        avatarStack.add(new Container<Label>(this.valueLabel).bottom().left());

        Table nameTable = new Table();
        nameTable.add(this.nameLabel).expandX().left();
        nameTable.row();
        nameTable.add(this.subtitleLabel).expandX().left();
        nameTable.row();
        nameTable.add(this.detailLabel).expandX().left();

        Table actualTable = new Table();
        // Padding order is top, left, bottom, right: 5 dp vertically and 10 dp horizontally, each
        // passed through UiHelper.scaleDp.
        actualTable.pad(UiHelper.scaleDp(5.0f), UiHelper.scaleDp(10.0f), UiHelper.scaleDp(5.0f), UiHelper.scaleDp(10.0f));
        actualTable.add(avatarStack).size(UiHelper.scaleDp(50.0f));
        // The text column takes the spare width and aligns to the top, so the score label sits at
        // the bottom of the right edge.
        actualTable.add(nameTable).expandX().left().padLeft(UiHelper.scaleDp(5.0f)).top();
        actualTable.add(this.scoreLabel).bottom();

        this.selfHighlight = WidgetFactory.highlightBorder(skin);
        this.selfHighlight.setVisible(false);

        add(actualTable);
        add(this.selfHighlight);
    }

    /**
     * rowNum goes to updateBackground; list rows pass their position and the pinned row passes 1.
     * pType picks which score and rank pair is shown.
     */
    public final void bind(GuildRow guildRankInfo, RankingType pType, int rowNum) {
        this.guildRankInfo = guildRankInfo;
        updateBackground(rowNum);

        // Set highlight visible if self
        this.selfHighlight.setVisible(guildRankInfo.guildInfo.basicInfo.guildId == GameHolder.game.getPlayer().getBonusTime());

        this.avatar.setItem(guildRankInfo.guildInfo.basicInfo.emblem);
        this.nameLabel.setText(guildRankInfo.guildInfo.basicInfo.name);
        // Shows the member count against the maximum from FeatureFlags.getMaxMembers, both
        // compacted by formatCompactInt before going into memberCountFormat.
        this.subtitleLabel.setText(AboutLabels.memberCountFormat.format(UiHelper.formatCompactInt(guildRankInfo.guildInfo.memberCount), UiHelper.formatCompactInt(FeatureFlags.getMaxMembers(guildRankInfo.guildInfo))));
        this.detailLabel.setText(LocalizedStrings.getGuildPrivacyText(guildRankInfo.guildInfo.newMemberPolicy));

        int score = 0;
        int rank = 0;
        // A ranking type outside these three cases leaves score and rank at 0, so the row shows a
        // formatted zero and the no-value text.
        switch (pType) {
            case TEAM_POWER:
                score = guildRankInfo.guildInfo.teamPower;
                rank = guildRankInfo.guildInfo.teamPowerRank;
                break;
            case TOTAL_POWER:
                score = guildRankInfo.guildInfo.totalPower;
                rank = guildRankInfo.guildInfo.totalPowerRank;
                break;
            case TOTAL_STARS:
                score = guildRankInfo.guildInfo.totalStars;
                rank = guildRankInfo.guildInfo.totalStarsRank;
                break;
        }
        this.scoreLabel.setText(AboutLabels.rankValueFormat.format(UiHelper.formatCompactInt(score)));

        // For example rank 7 shows the text from formatOrdinal(7), while rank 0 or below shows
        // AboutLabels.noValue instead.
        if (rank > 0) {
            this.valueLabel.setText(LocalizedStrings.formatOrdinal(rank));
        } else {
            this.valueLabel.setText(AboutLabels.noValue);
        }
    }
}
