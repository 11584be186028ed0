/*
 * Builds a reward's row: a RewardIcon card in a padded table inside a Stack, plus a separate
 * detail table. For a reward item, that table holds the item's name and either its required level
 * and stat lines or, for a hero item, a shard bar toward the next star; for a resource, it holds
 * the resource name. refreshCard later replaces the row's content with the bare card at full icon
 * size and makes it interactive.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.widgets.ProgressBar;
import com.prirevik.voxelgo.go_ui.widgets.RewardIcon;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import java.util.Map;

/**
 * Shows a reward's card and prepares a table with the reward's item or resource details.
 */
public final class ItemDetailPanel extends Table {
    /**
     * Filled in the constructor. Which branch fills it depends on whether the reward has an item
     * type, a resource type, or neither.
     */
    private Table detailTable;
    /**
     * The same card appears in both layouts: in the constructor's padded stack and in
     * refreshCard's single cell.
     */
    private RewardIcon card;
    
    public ItemDetailPanel(AtlasSkin skin, RewardDrop reward) {
        this.detailTable = new Table();
        
        Table table;
        Stack stack;
        ProgressBar bar;
        Stack shardStack;
        this.card = new RewardIcon(skin, reward);
        // Item type is checked before resource type, so a reward carrying both shows only item
        // details. With neither set, only the card is built.
        if (reward.itemType != ItemType.DEFAULT) {
            int requiredLevel = (int) ItemStats.getValue(reward.itemType, ItemStat.REQUIRED_LEVEL);
            CharacterType unitType = ItemStats.getUnitTypeOfItem(reward.itemType);
            this.detailTable.add(WidgetFactory.headingLabelSized(LocalizedStrings.getItemDisplayName(reward.itemType), 16));
            this.detailTable.row();
            // A DEFAULT unit type marks an item that is not tied to a hero. Such items get level
            // and stat lines; the others get shard progress.
            if (unitType == CharacterType.DEFAULT) {
                this.detailTable.add(WidgetFactory.contentLabelSized(AboutLabels.requiredLevelLabel.format(Integer.valueOf(requiredLevel)), 12)).left().padLeft(UiHelper.scaleDp(5.0f));
                // Each stat entry whose isDisplayable() returns false gets a "name: value" line,
                // with the value cut to an int by intValue.
                for (Map.Entry<ItemStat, Float> mod : ItemStats.getValueEntries(reward.itemType)) {
                    if (!mod.getKey().isDisplayable()) {
                        this.detailTable.row();
                        this.detailTable.add(WidgetFactory.contentLabelSized(LocalizedStrings.getStatName(mod.getKey()) + ": " + mod.getValue().intValue(), 12)).left().padLeft(UiHelper.scaleDp(5.0f));
                    }
                }
            }
            else {
                UnitData state = GameHolder.game.getPlayer().getUnit(unitType);
                // Five or more stars counts as max rank. For a unit the player does not own, the
                // target is the type's total stone count instead of the next star's cost.
                boolean maxRank = state != null && state.getStars() >= 5;
                int maxShards = (state != null) ? UnitStats.getNextStoneCost(state.getStars()) : UnitStats.getTotalStones(unitType);
                int shardCount = GameHolder.game.getPlayer().getCountOfTier(reward.itemType);
                bar = WidgetFactory.progressBar(skin, "evolve_bar");
                // Max rank fills the bar completely. Otherwise the fill is the ratio of owned
                // shards to the target, for example 30 owned of a 60 cost gives 0.5.
                bar.setProgressInstant(maxRank ? 1.0f : ((float) shardCount / maxShards));
                shardStack = new Stack();
                Image shardIcon = new Image(skin.getDrawable("common/common/icon_hero_shard"), Scaling.fit);
                table = new Table();
                // The icon is 1.4 times the bar's height, and a right pad of -0.7 times that
                // height pulls the bar under the icon's right half. For example, a bar height of
                // 20 gives a 28 icon that overlaps the bar by 14.
                table.add(shardIcon).size(bar.getPrefHeight() * 1.4f).padRight(bar.getPrefHeight() * -0.7f);
                table.add(bar).expandX().fillX();
                // toFront draws the icon above the bar it overlaps.
                shardIcon.toFront();
                shardStack.add(table);
                // The label sits on top of the bar table in the stack. At max rank it shows the
                // max-rank text instead of the owned/needed pair.
                shardStack.add(new Container<>(WidgetFactory.headingLabelSized(maxRank ? AboutLabels.maxRankLabel : AboutLabels.shardProgressLabel.format(UiHelper.formatCompactInt(shardCount), UiHelper.formatCompactInt(maxShards), "white"), 14)));
                // Hero drops show a label in place of the progress stack.
                if (!reward.wasHeroDrop) {
                    this.detailTable.add(shardStack).width(UiHelper.scaleDp(150.0f));
                }
                else {
                    this.detailTable.add(WidgetFactory.buttonLabelColored(AboutLabels.heroDropLabel, 14, "white"));
                }
            }
            this.detailTable.row();
            // An empty expanding cell pushes the item rows to the top.
            this.detailTable.add().expand();
        }
        else if (reward.resourceType != ResourceType.DEFAULT) {
            this.detailTable.add(WidgetFactory.headingLabelSized(LocalizedStrings.getResourceName(reward.resourceType), 18)).expand().left();
        }
        Table cardTable = new Table();
        // The card does not take touches in this layout; refreshCard turns touch back on.
        this.card.setTouchable(Touchable.disabled);
        // The card's size is iconSize minus 10dp, and the 5dp pad on each side brings the whole
        // cell back to iconSize.
        cardTable.add(this.card).padRight(UiHelper.scaleDp(5.0f)).size(LayoutConstants.iconSize - UiHelper.scaleDp(10.0f)).padLeft(UiHelper.scaleDp(5.0f)).padTop(UiHelper.scaleDp(5.0f)).padBottom(UiHelper.scaleDp(5.0f));
        stack = new Stack();
        stack.add(cardTable);
        this.add(stack).expandX();
    }

    public final void refreshCard() {
        // clearChildren drops the constructor's stack. defaults().reset() clears the cell
        // defaults, so the new cell uses only the settings given here.
        this.clearChildren();
        this.defaults().reset();
        this.add(this.card).expandX().left().size(LayoutConstants.iconSize);
        // Turns on the card's info and touch, which is the reverse of the constructor's disabled
        // state.
        this.card.enableInfo(true);
        this.card.setTouchable(Touchable.enabled);
    }
}
