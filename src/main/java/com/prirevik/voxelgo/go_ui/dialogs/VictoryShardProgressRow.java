/*
 * Shows a hero-shard progress bar with an owned/needed count for one stone item. It animates from
 * the holding before this battle's drop up to the player's current holding. The target is the next
 * stone cost at the hero's current stars if the player owns that hero, and otherwise the full
 * stone total for that hero type. Everything is built in the constructor from player data read
 * through GameHolder.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.game.combat.ItemUsage;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.widgets.ProgressBar;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.GameHolder;

final class VictoryShardProgressRow extends Table {
    private Table countTable;
    private TextLabel ownedBar;
    private TextLabel totalBar;
    private Label countLabel;
    private ProgressBar progressBar;
    private Table titleTable;


    public VictoryShardProgressRow(VictoryRewardDialog victoryRewardDialog, AtlasSkin skin, String styleName, ItemType resource, int newShards) {
        super();
        // countLabel starts with empty text and is layered over the bar in its own container.
        countLabel = WidgetFactory.headingLabelSized("", 14);
        titleTable = new Table();
        titleTable.add(countLabel);

        ownedBar = WidgetFactory.headingLabelSized("", 14);
        totalBar = WidgetFactory.headingLabelSized("", 14);
        countTable = new Table();
        countTable.add(ownedBar);
        countTable.add(WidgetFactory.headingLabelSized("/", 14));
        countTable.add(totalBar);
        // For an owned hero the cost depends on its current stars; for an unowned hero the full
        // total is needed.
        int nextEvolveShards;
        if(GameHolder.game.getPlayer().getHero(ItemUsage.getStoneHeroType(resource)) != null) {
            nextEvolveShards = UnitStats.getNextStoneCost(GameHolder.game.getPlayer().getHero(ItemUsage.getStoneHeroType(resource)).getStars());
        } else {
            nextEvolveShards = UnitStats.getTotalStones(ItemUsage.getStoneHeroType(resource));
        }
        // The count before this battle is worked out by subtracting the new shards from the
        // current holding, with a floor of 0; e.g. holding 30 after gaining 10 starts the display
        // at 20.
        int prevShardAmount = Math.max(0, GameHolder.game.getPlayer().getCountOfTier(resource) - newShards);

        // Both counts first get their starting values without animation; the animated update comes
        // at the end of the constructor.
        this.totalBar.setValue(nextEvolveShards, false, 0.25f);
        this.ownedBar.setValue(prevShardAmount, false, 0.25f);

        this.progressBar = WidgetFactory.progressBar(skin, styleName);
        // With 20 shards toward a target of 50, the bar starts at 0.4.
        this.progressBar.setProgressInstant(prevShardAmount / (float)nextEvolveShards);

        // The bar is added first, so the count text and countLabel draw on top of it.
        Stack shardStack = new Stack();
        shardStack.add(progressBar);
        shardStack.add(countTable);
        shardStack.add(new Container<Label>(countLabel));

        Image shardIcon = new Image(skin.getDrawable("common/common/icon_hero_shard"), Scaling.fit);
        Table tempTable = new Table();
        // The shard icon is 1.4 times the bar height, and a negative right pad of 0.7 times that
        // height pulls it over the bar's left end; toFront keeps it drawn above the bar.
        tempTable.add(shardIcon).size(this.progressBar.getPrefHeight() * 1.4f).padRight(this.progressBar.getPrefHeight() * -0.7f);
        tempTable.add(shardStack).expandX().fillX().width(UiHelper.percentOfWidth(45)).height(UiHelper.scaleDp(20));
        shardIcon.toFront();
        this.add(tempTable).expandX().fillX();

        // animate from the previous amount up to the current one
        ownedBar.setValue(GameHolder.game.getPlayer().getCountOfTier(resource), true, 1.0f);
        this.progressBar.setProgress(GameHolder.game.getPlayer().getCountOfTier(resource) / (float)nextEvolveShards, true, 1.0f);
    }
}
