/*
 * Shows a decorated bar listing the amounts of an arena reward. The constructor stacks a titled
 * header, a row of arrows and dividers, and an initially empty reward table, and keeps that table
 * for later use. showRewards rebuilds only that table, so the header and decorations stay when a
 * reward has nothing to show.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.game.combat.ArenaRules;
import com.prirevik.voxelgo.game.combat.MerchantTrader;
import com.prirevik.voxelgo.game.data.arena.ArenaReward;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.network.messages.ArenaPromotionType;
import com.prirevik.voxelgo.network.messages.ResourceType;

public final class RewardBar extends Stack {

    /**
     * Only this table's children change after construction, which keeps the decorations intact.
     */
    private Table rewardTable;
    private AtlasSkin skin;

    public RewardBar(AtlasSkin s) {
        this.skin = s;
        //Stack this with an currency image, text, then the edges and a title bar, this way we always have a reward bar, but we also have reward text.
        Image dividerL = new Image(skin.getDrawable("external_fightpit/external_fightpit/list_divider"), Scaling.fit);
        Image dividerR = new Image(skin.getDrawable("external_fightpit/external_fightpit/list_divider"), Scaling.fit);
        Image leftDec = new Image(skin.getDrawable("base/fightpit/list_arrow"), Scaling.fit);
        Image rightDec = new Image(skin.getDrawable("base/fightpit/list_arrow"), Scaling.fit);
        rewardTable = new Table();
        rewardTable.padTop(UiHelper.scaleDp(3)).padBottom(UiHelper.scaleDp(3));
        // The empty expanding cell pushes each arrow and divider pair to its own edge.
        Table dec = new Table();
        dec.add(leftDec).size(UiHelper.scaleDp(15)).padLeft(UiHelper.scaleDp(2));
        dec.add(dividerL).width(UiHelper.percentOfWidth(10)).padLeft(UiHelper.scaleDp(2));
        dec.add().expandX();
        dec.add(dividerR).width(UiHelper.percentOfWidth(10)).padRight(UiHelper.scaleDp(2));
        dec.add(rightDec).size(UiHelper.scaleDp(15)).padRight(UiHelper.scaleDp(2));
        // Stack draws children in add order, so the header is at the back and the reward icons are
        // in front.
        add(WidgetFactory.titledHeader(s, ""));
        add(dec);
        add(rewardTable);
    }

    public void showRewards(ArenaReward reward, ArenaPromotionType promo) {
        // Clearing first keeps repeated calls from adding the same icons twice.
        rewardTable.clearChildren();
        // The promotion config is fetched even when there are no tokens; it only supplies the
        // token icon.
        MerchantTrader info = ArenaRules.getConfig(promo);
        // A zero or negative amount adds nothing, so the order here (diamonds, gold, hero XP,
        // tokens) is also the left-to-right order. For example, 0 diamonds and 1500 gold shows
        // only the gold pair.
        if (reward.getDiamonds() > 0) {
            Image rewardImage = new Image(skin.getDrawable(UiHelper.getResourceIconPath(ResourceType.DIAMONDS)), Scaling.fit);
            TextLabel rewardText = WidgetFactory.contentLabel(UiHelper.formatCompactInt(reward.getDiamonds()));
            rewardTable.add(rewardImage).size(UiHelper.scaleDp(20));
            rewardTable.add(rewardText).padRight(UiHelper.scaleDp(7));
        }
        if (reward.getGold() > 0) {
            Image rewardImage = new Image(skin.getDrawable(UiHelper.getResourceIconPath(ResourceType.GOLD)), Scaling.fit);
            TextLabel rewardText = WidgetFactory.contentLabel(UiHelper.formatCompactInt(reward.getGold()));
            rewardTable.add(rewardImage).size(UiHelper.scaleDp(20));
            rewardTable.add(rewardText).padRight(UiHelper.scaleDp(7));
        }
        if (reward.getHeroXp() > 0) {
            Image rewardImage = new Image(skin.getDrawable(UiHelper.getResourceIconPath(ResourceType.HERO_XP)), Scaling.fit);
            TextLabel rewardText = WidgetFactory.contentLabel(UiHelper.formatCompactInt(reward.getHeroXp()));
            rewardTable.add(rewardImage).size(UiHelper.scaleDp(20));
            rewardTable.add(rewardText).padRight(UiHelper.scaleDp(7));
        }
        if (reward.getTokens() > 0) {
            // Tokens have no fixed resource type, so their icon comes from the currency in the
            // promotion's config.
            Image rewardImage = new Image(skin.getDrawable(UiHelper.getResourceIconPath(info.currency)), Scaling.fit);
            TextLabel rewardText = WidgetFactory.contentLabel(UiHelper.formatCompactInt(reward.getTokens()));
            rewardTable.add(rewardImage).size(UiHelper.scaleDp(20));
            rewardTable.add(rewardText).padRight(UiHelper.scaleDp(7));
        }
    }
}
