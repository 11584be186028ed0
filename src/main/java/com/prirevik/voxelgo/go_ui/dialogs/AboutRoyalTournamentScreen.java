/*
 * Builds a fixed, scrolling info dialog with three sections: a tiers row of trophy icons, the
 * weekly reward for the top tier, and five bulleted explanation lines. Each section is its own
 * HeaderBar table, built in the constructor and then stacked into scrollContent in the order
 * tiers, rewards, bullets. The bullet table is built first but appears last. Sizes go through
 * UiHelper.scaleDp and percentOfWidth, so the layout follows screen density and width.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.data.royalt.RoyalTournamentStats;
import com.prirevik.voxelgo.game.data.royalt.WeeklyReward;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.widgets.HeaderBar;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.ArenaTier;
import com.prirevik.voxelgo.network.messages.ResourceType;

/**
 * Keeps no state of its own; every widget is created once in the constructor and stays fixed
 * afterwards.
 */
public final class AboutRoyalTournamentScreen extends ResourceDialog {
    public AboutRoyalTournamentScreen() {
        super("About Royal Tournament");
        // Each bullet row is two cells, a 10dp bullet image and a wrapping label that expands to
        // take the rest of the width; row() closes each pair.
        Table bulletTable = new HeaderBar(this.skin, AboutLabels.bulletListTitle);
        // Defaults apply to every cell added after this call, so each bullet cell gets 4dp top
        // padding and 10dp on both sides without repeating it.
        bulletTable.defaults().padTop(UiHelper.scaleDp(4.0f)).padLeft(UiHelper.scaleDp(10.0f)).padRight(UiHelper.scaleDp(10.0f));
        bulletTable.add(new Image(this.skin, "common/common/bullet_point_white")).size(UiHelper.scaleDp(10.0f)).padRight(UiHelper.scaleDp(4.0f));
        bulletTable.add(WidgetFactory.wrappedContentLabel(AboutLabels.firstBullet, 8)).expandX().fillX();
        bulletTable.row();
        bulletTable.add(new Image(this.skin, "common/common/bullet_point_white")).size(UiHelper.scaleDp(10.0f)).padRight(UiHelper.scaleDp(4.0f));
        // The second bullet's text is a format pattern filled with the abbreviated form of 6 from
        // LocalizedStrings.formatAbbreviated.
        bulletTable.add(WidgetFactory.wrappedContentLabel(AboutLabels.secondBullet.format(LocalizedStrings.formatAbbreviated(6)), 8)).expandX().fillX();
        bulletTable.row();
        bulletTable.add(new Image(this.skin, "common/common/bullet_point_white")).size(UiHelper.scaleDp(10.0f)).padRight(UiHelper.scaleDp(4.0f));
        bulletTable.add(WidgetFactory.wrappedContentLabel(AboutLabels.thirdBullet, 8)).expandX().fillX();
        bulletTable.row();
        bulletTable.add(new Image(this.skin, "common/common/bullet_point_white")).size(UiHelper.scaleDp(10.0f)).padRight(UiHelper.scaleDp(4.0f));
        bulletTable.add(WidgetFactory.wrappedContentLabel(AboutLabels.fourthBullet, 8)).expandX().fillX();
        bulletTable.row();
        // The last pair also gets 5dp bottom padding on both cells to leave space below the list;
        // no row() follows because nothing else is added to this table.
        bulletTable.add(new Image(this.skin, "common/common/bullet_point_white")).size(UiHelper.scaleDp(10.0f)).padRight(UiHelper.scaleDp(4.0f)).padBottom(UiHelper.scaleDp(5.0f));
        bulletTable.add(WidgetFactory.wrappedContentLabel(AboutLabels.fifthBullet, 8)).expandX().fillX().padBottom(UiHelper.scaleDp(5.0f));
        Table infoTable = new HeaderBar(this.skin, AboutLabels.tiersTitle);
        Table header = new Table();
        header.row();
        header.add(WidgetFactory.contentLabel(AboutLabels.rightHeaderText)).expandX().right();
        header.add(WidgetFactory.contentLabel(AboutLabels.leftHeaderText)).expandX().left().padLeft(UiHelper.scaleDp(4.0f));
        Table icons = new Table();
        // Every tier except DEFAULT gets one column in the icon row, in the order getValues
        // returns them.
        for (ArenaTier tier : ArenaTier.getValues()) {
            if (tier != ArenaTier.DEFAULT) {
                Table stack = new Table();
                // Icon size grows linearly with the tier's ordinal, 6 + 3 * (ordinal / CHALLENGER
                // ordinal) percent of screen width; e.g. ordinal 0 gives 6%, CHALLENGER gives 9%,
                // and halfway gives 7.5%.
                stack.add(new Image(this.skin.getDrawable(UiHelper.getTrophyIconPath(tier)))).size(UiHelper.percentOfWidth(6.0f + (3.0f * (((float) tier.ordinal()) / ((float) ArenaTier.CHALLENGER.ordinal())))));
                stack.row();
                stack.add(WidgetFactory.contentLabelSized(LocalizedStrings.getLeagueName(tier, 0), 12));
                // bottom() lines up the differently sized stacks on a common base, and 2% of width
                // is padded on each side of every column.
                icons.add(stack).bottom().padLeft(UiHelper.percentOfWidth(2.0f)).padRight(UiHelper.percentOfWidth(2.0f));
            }
        }
        // scene2d applies setScale to a group only when transform is on; the origin sits at half
        // the screen width and half the row's preferred height, so the 0.9 scale shrinks the row
        // toward that point.
        icons.setTransform(true);
        icons.setOrigin(UiHelper.percentOfWidth(50.0f), icons.getPrefHeight() / 2.0f);
        icons.setScale(0.9f);
        // Negative padding of 4% of width on each side lets the row lay out 8% of screen width
        // wider than its cell.
        infoTable.add(icons).padLeft(UiHelper.percentOfWidth(-4.0f)).padRight(UiHelper.percentOfWidth(-4.0f));
        infoTable.row();
        infoTable.add(WidgetFactory.wrappedContentLabelColored(AboutLabels.tierNote, 12, "bright_blue", 8)).expandX().fillX().padLeft(UiHelper.scaleDp(10.0f)).padRight(UiHelper.scaleDp(10.0f)).padBottom(UiHelper.scaleDp(5.0f));
        // The reward shown is the one RoyalTournamentStats returns for CHALLENGER with the
        // arguments 1 and 1.
        WeeklyReward rewards = RoyalTournamentStats.getWeeklyReward(ArenaTier.CHALLENGER, 1, 1);
        Table rewardIcons = new HeaderBar(this.skin, AboutLabels.rewardsTitle);
        // uniformX gives every reward cell the same width, and every cell gets 4dp of padding.
        rewardIcons.defaults().pad(UiHelper.scaleDp(4.0f)).uniformX();
        // A reward is shown only when its value is positive; if both are zero, the section holds
        // only its header.
        if (rewards.getGoldMultiplier() > 0.0f) {
            // The gold value is shown in compact float form followed by the multiplier suffix.
            Label goldAmount = WidgetFactory.contentLabel(UiHelper.formatCompactFloat(rewards.getGoldMultiplier()) + AboutLabels.multiplierSuffix);
            Table goldStack = new Table();
            // The icon is 1.5 times the label's preferred height, so it scales with the font
            // rather than with a fixed size.
            goldStack.add(new Image(this.skin.getDrawable(UiHelper.getResourceIconPath(ResourceType.GOLD)))).size(goldAmount.getPrefHeight() * 1.5f);
            goldStack.add(goldAmount).expandX().left().padLeft(UiHelper.scaleDp(2.0f));
            rewardIcons.add(goldStack);
        }
        if (rewards.getRoyalTokens() > 0) {
            Label tokenAmount = WidgetFactory.contentLabel(UiHelper.formatCompactInt(rewards.getRoyalTokens()));
            Table tokenStack = new Table();
            tokenStack.add(new Image(this.skin.getDrawable(UiHelper.getResourceIconPath(ResourceType.ROYAL_T_TOKENS)))).size(tokenAmount.getPrefHeight() * 1.5f);
            tokenStack.add(tokenAmount).expandX().left().padLeft(UiHelper.scaleDp(2.0f));
            rewardIcons.add(tokenStack);
        }
        // Sections go in as tiers, rewards, bullets, each filling the dialog's width.
        this.scrollContent.add(infoTable).expandX().fillX();
        this.scrollContent.row();
        this.scrollContent.add(rewardIcons).expandX().fillX().center();
        this.scrollContent.row();
        this.scrollContent.add(bulletTable).expandX().fillX();
        // 30dp of bottom padding keeps the last bullet clear of the dialog's lower edge when
        // scrolled to the end.
        this.scrollContent.padBottom(UiHelper.scaleDp(30.0f));
    }
}
