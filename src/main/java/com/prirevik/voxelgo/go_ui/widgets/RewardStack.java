/*
 * Draws a banner that lists the rewards for a ranked position. It is layered like the rank-change
 * banner: a header background, arrow and divider decorations at both edges, and a centred reward
 * table. setRewards rebuilds only the reward table. It adds a gold entry when the gold multiplier
 * is positive and a royal-token entry when the token count is positive. When neither is positive
 * the table stays empty.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.game.data.royalt.WeeklyReward;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.network.messages.ResourceType;

public final class RewardStack extends Stack {

    private AtlasSkin skin;
    private Table rewardTable;

    public RewardStack(AtlasSkin skin) {

        this.skin = skin;

        Image dividerLeft = new Image(skin.getDrawable("external_fightpit/external_fightpit/list_divider"), Scaling.fit);
        Image dividerRight = new Image(skin.getDrawable("external_fightpit/external_fightpit/list_divider"), Scaling.fit);
        Image iconLeft = new Image(skin.getDrawable("base/fightpit/list_arrow"), Scaling.fit);
        Image iconRight = new Image(skin.getDrawable("base/fightpit/list_arrow"), Scaling.fit);




        rewardTable = new Table();
        rewardTable.padTop(UiHelper.scaleDp(3.0f)).padBottom(UiHelper.scaleDp(3.0f));

        Table imageTable = new Table();
        // Each side has an arrow icon and a divider 10% of the screen wide, mirrored left and
        // right.
        imageTable.add(iconLeft).size(UiHelper.scaleDp(15)).padLeft(UiHelper.scaleDp(2.0f));
        imageTable.add(dividerLeft).width(UiHelper.percentOfWidth(10)).padLeft(UiHelper.scaleDp(2.0f));
        // This empty expanding cell splits the decorations to the two edges and leaves the centre
        // for the reward table.
        imageTable.add().expandX();
        imageTable.add(dividerRight).width(UiHelper.percentOfWidth(10)).padRight(UiHelper.scaleDp(2.0f));
        imageTable.add(iconRight).size(UiHelper.scaleDp(15)).padRight(UiHelper.scaleDp(2.0f));


        add(WidgetFactory.titledHeader(skin, ""));
        add(imageTable);
        add(rewardTable);


    }


    /**
     * Each call clears the reward table and rebuilds it. position scales the gold amount, and the
     * tournament row passes info.yourRank here.
     */
    public void setRewards(WeeklyReward reward, int position) {
        rewardTable.clearChildren();
        // A negative position is clamped to zero, which then takes the note branch below instead
        // of showing an amount.
        if (position < 0) {
            position = 0;
        }
        if (reward.getGoldMultiplier() > 0.0f) {
            // With position 0 the gold amount would come out as zero, so a text note is shown in
            // its place.
            if (position == 0) {
                TextLabel textLabel = WidgetFactory.buttonLabel(AboutLabels.goldRewardNote);
                rewardTable.add(textLabel).padRight(UiHelper.scaleDp(7.0f));
            } else {
                Image rewardIcon = new Image(skin.getDrawable(UiHelper.getResourceIconPath(ResourceType.GOLD)), Scaling.fit);
                // The gold amount is multiplier times position, rounded. For example, a multiplier
                // of 2.5 at position 3 gives 7.5, which Math.round turns into 8.
                TextLabel rewardLabel = WidgetFactory.buttonLabel(UiHelper.formatCompactInt(Math.round(reward.getGoldMultiplier() * position)));
                rewardTable.add(rewardIcon).size(UiHelper.scaleDp(20.0f));
                rewardTable.add(rewardLabel).padRight(UiHelper.scaleDp(7.0f));
            }
        }
        // The token count is shown as it is and is not scaled by position.
        if (reward.getRoyalTokens() > 0) {
            Image rewardIcon = new Image(skin.getDrawable(UiHelper.getResourceIconPath(ResourceType.ROYAL_T_TOKENS)), Scaling.fit);
            TextLabel rewardLabel = WidgetFactory.buttonLabel(UiHelper.formatCompactInt(reward.getRoyalTokens()));
            rewardTable.add(rewardIcon).size(UiHelper.scaleDp(20.0f));
            rewardTable.add(rewardLabel).padRight(UiHelper.scaleDp(7.0f));
        }
    }
}
