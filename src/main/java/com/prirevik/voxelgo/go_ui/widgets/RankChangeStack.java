/*
 * Draws a banner that marks a promotion or demotion boundary in a tournament list. Three layers
 * sit on top of each other: a titled header with an empty title as the background, a row of icons
 * pushed to both edges, and a centred label. The constructor builds the layers once. setRankChange
 * empties and refills the icon and label tables, so the same banner can be reused each time its
 * row is rebound. Promotion uses green text and rank_up icons; demotion uses orange text and
 * rank_down icons.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.serial.Pair;
import com.prirevik.voxelgo.game.combat.ArenaRules;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.ArenaTier;
import com.prirevik.voxelgo.network.messages.RoyalTournamentInfo;
import com.prirevik.voxelgo.network.messages.RoyalTournamentStatus;

public final class RankChangeStack extends Stack {
    private AtlasSkin skin;
    private Table labelTable;
    private Table leftIcons;
    private Table rightIcons;

    public RankChangeStack(AtlasSkin skin) {
        this.skin = skin;



        labelTable = new Table();
        labelTable.padTop(UiHelper.scaleDp(3.0f)).padBottom(UiHelper.scaleDp(3.0f));

        leftIcons = new Table();
        rightIcons = new Table();
        Table iconsTable = new Table();
        iconsTable.add(leftIcons).padLeft(UiHelper.scaleDp(2.0f));
        // This empty expanding cell pushes the left icons to the left edge and the right icons to
        // the right edge.
        iconsTable.add().expandX();
        iconsTable.add(rightIcons).padRight(UiHelper.scaleDp(2.0f));

        // A Stack draws its children in the order they are added, so the header is drawn behind
        // the icons and the label.
        add(WidgetFactory.titledHeader(skin, ""));
        add(iconsTable);
        add(labelTable);
    }


    /**
     * The caller passes the number of promotion or demotion slots as delta. When info.status is
     * NEW, the label names the league one step above or below info.tier and info.division.
     * Otherwise it formats delta as a count.
     */
    public void setRankChange(Boolean promotion, int delta, RoyalTournamentInfo info) {
        // Clearing all three tables first keeps repeated calls from piling up labels and icons
        // left over from an earlier call.
        labelTable.clearChildren();
        leftIcons.clearChildren();
        rightIcons.clearChildren();
        if (promotion) {
            if(info.status == RoyalTournamentStatus.NEW) {
                // nextRank returns the tier and division one step up, and both are formatted into
                // a localized league name.
                Pair<ArenaTier, Integer> rankUpInfo = ArenaRules.nextRank(info.tier, info.division);
                labelTable.add(WidgetFactory.headingLabelColored(AboutLabels.promotedToLeague.format(LocalizedStrings.getLeagueName(rankUpInfo.getFirst(), rankUpInfo.getSecond())) , 16, "rarity_green")).expandX();
            } else {
                labelTable.add(WidgetFactory.headingLabelColored(AboutLabels.promotionCount.format( delta ), 16, "rarity_green")).expandX();
            }
            // Each side gets two 25dp icons; Scaling.fit keeps their aspect ratio inside that
            // square.
            leftIcons.add(new Image(skin.getDrawable("external_fightpit/external_fightpit/rank_up"), Scaling.fit)).size(UiHelper.scaleDp(25.0f));
            leftIcons.add(new Image(skin.getDrawable("external_fightpit/external_fightpit/rank_up"), Scaling.fit)).size(UiHelper.scaleDp(25.0f));

            rightIcons.add(new Image(skin.getDrawable("external_fightpit/external_fightpit/rank_up"), Scaling.fit)).size(UiHelper.scaleDp(25.0f));
            rightIcons.add(new Image(skin.getDrawable("external_fightpit/external_fightpit/rank_up"), Scaling.fit)).size(UiHelper.scaleDp(25.0f));
        } else {
            if(info.status == RoyalTournamentStatus.NEW) {
                Pair<ArenaTier, Integer> rankDownInfo = ArenaRules.previousRank(info.tier, info.division);
                labelTable.add(WidgetFactory.headingLabelColored(AboutLabels.demotedToLeague.format(LocalizedStrings.getLeagueName(rankDownInfo.getFirst(), rankDownInfo.getSecond())) , 16, "rarity_orange")).expandX();
            } else {
                labelTable.add(WidgetFactory.headingLabelColored(AboutLabels.demotionCount.format( delta ), 16, "rarity_orange")).expandX();
            }
            leftIcons.add(new Image(skin.getDrawable("external_fightpit/external_fightpit/rank_down"), Scaling.fit)).size(UiHelper.scaleDp(25.0f));
            leftIcons.add(new Image(skin.getDrawable("external_fightpit/external_fightpit/rank_down"), Scaling.fit)).size(UiHelper.scaleDp(25.0f));

            rightIcons.add(new Image(skin.getDrawable("external_fightpit/external_fightpit/rank_down"), Scaling.fit)).size(UiHelper.scaleDp(25.0f));
            rightIcons.add(new Image(skin.getDrawable("external_fightpit/external_fightpit/rank_down"), Scaling.fit)).size(UiHelper.scaleDp(25.0f));
        }
    }
}
