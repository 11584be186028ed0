/*
 * Builds a row for a stone reward: a hero shard icon overlapping a progress bar that carries a
 * current/total count. The constructor works out the count before the reward and sets both the bar
 * and the label to it instantly. It then moves both to the count after the reward, animated over
 * 0.6s when animate is set. The earlier count is worked back from the player's current stock using
 * the parent's rewardCount and totalTorches, so the parent must update those before building the
 * row.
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

final class ShardProgressRow extends Table {
	private Table countRow;
	private Label countLabel = WidgetFactory.headingLabelSized("", 14);
	private Table labelTable = new Table();
	private ProgressBar progressBar;
	private TextLabel currentLabel;
	private TextLabel totalLabel;

	/**
	 * Creates a row with a hero shard progress bar that fills up to include the newly added shards.
	 */
	public ShardProgressRow(RewardDialog parent, AtlasSkin skin, String theme, ItemType rewardItemType, int numAdded,
		boolean animate) {
		this.labelTable.add(this.countLabel);

		this.currentLabel = WidgetFactory.headingLabelSized("", 14);
		this.totalLabel = WidgetFactory.headingLabelSized("", 14);
		this.countRow = new Table();
		this.countRow.add(this.currentLabel);
		this.countRow.add(WidgetFactory.headingLabelSized("/", 14));
		this.countRow.add(this.totalLabel);

		// The threshold is the next star cost when the player owns the hero; otherwise it is the
		// hero type's total stone count.
		int thresh = (GameHolder.game.getPlayer().getHero(ItemUsage.getStoneHeroType(rewardItemType)) != null)
			? UnitStats.getNextStoneCost(GameHolder.game.getPlayer().getHero(ItemUsage.getStoneHeroType(rewardItemType)).getStars())
			: UnitStats.getTotalStones(ItemUsage.getStoneHeroType(rewardItemType));
		// Amount owned before these shards were added, never negative
		int nonNegOrigCount;
		if (animate) {
			// Example: a stock of 30, rewardCount 2 and numAdded 5 give 30 - 10 = 20 before, and
			// 25 after. Without animation the formula instead subtracts totalTorches and adds back
			// (rewardCount - 1) * numAdded.
			nonNegOrigCount = Math.max(0, GameHolder.game.getPlayer().getCountOfTier(rewardItemType) - (parent.rewardCount * numAdded));
		} else {
			nonNegOrigCount = Math.max(0, GameHolder.game.getPlayer().getCountOfTier(rewardItemType) - parent.totalTorches + (parent.rewardCount - 1) * numAdded);
		}
		int updatedCount = nonNegOrigCount + numAdded;
		this.totalLabel.setValue(thresh, false, 0.25f);
		this.currentLabel.setValue(nonNegOrigCount, false, 0.25f);
		this.progressBar = WidgetFactory.progressBar(skin, theme);
		// The bar holds the fraction of the threshold; for example, 20 of 40 gives 0.5.
		this.progressBar.setProgressInstant((float) nonNegOrigCount / (float) thresh);
		Stack stack = new Stack();
		stack.add(this.progressBar);
		stack.add(this.countRow);
		stack.add(new Container<Label>(this.countLabel));

		Image shardImage = new Image(skin.getDrawable("common/common/icon_hero_shard"), Scaling.fit);
		Table shardTable = new Table();
		// The icon is 1.4 times the bar height. Its negative right padding of 0.7 bar height pulls
		// the bar under half the icon, and toFront keeps the icon drawn on top.
		float shard_size = this.progressBar.getPrefHeight() * 1.4f;
		shardTable.add(shardImage).size(shard_size).padRight(progressBar.getPrefHeight() * -.7f);
		shardTable.add(stack).expandX().fillX().width(UiHelper.percentOfWidth(45f)).height(UiHelper.scaleDp(20f));
		shardImage.toFront();
		this.add(shardTable).expandX().fillX();

		this.currentLabel.setValue(updatedCount, animate, 0.6f);
		this.progressBar.setProgress((float) updatedCount / (float) thresh, animate, 0.6f);
	}
}
