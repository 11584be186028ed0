/*
 * Draws one titled panel of rewards inside a RewardDialog. The constructor lays out a title, an
 * itemsTable that subclasses fill with their own badges, and a grid that showRewards fills with
 * icons. A stone drop accepted by RewardDialog.isStoneBelowLimit becomes a shard progress row
 * below the grid instead of an icon. Each such drop raises the owner's rewardCount, which
 * ShardProgressRow reads to work out the count before the reward. When animate is set, the title
 * pops and the icons grow in sequence through the game's tween manager.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.widgets.RewardIcon;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.GameHolder;

import java.util.Collection;
import aurelienribon.tweenengine.Tween;

class RewardSection extends Table {
	private AtlasSkin skin;
	private RewardDialog owner;
	private Table contentTable;
	private Table titleTable;
	private Table gridTable;
	protected Table itemsTable;

	public RewardSection(RewardDialog parent, AtlasSkin skin, CharSequence name) {
		super();

		this.owner = parent;
		this.skin = skin;

		this.itemsTable = new Table();
		this.gridTable = new Table();
		this.gridTable.defaults().pad(UiHelper.scaleDp(3f));

		// The title is orange only for the special-rewards heading, matched by equals against that
		// constant; every other title is white.
		String color = name.equals(AboutLabels.SPECIAL_REWARDS_TITLE) ? "orange" : "white";

		this.contentTable = new Table();
		this.contentTable.pad(UiHelper.scaleDp(5f));
		this.titleTable = new Table();
		this.titleTable.add(WidgetFactory.headingLabelColored(name, 18, color));
		this.contentTable.add(titleTable).left().colspan(2);
		this.contentTable.row();
		this.contentTable.add(itemsTable).top().expandX().uniformX().left();
		this.contentTable.row();
		this.contentTable.add(gridTable).expandX().left().uniformX();
		Stack stack = WidgetFactory.panelBackground(skin);
		stack.add(this.contentTable);
		this.add(stack).expand().fill();
	}

	public final void showRewards(Collection<RewardDrop> rewards, boolean animate, boolean animateMT) {
		if (animate) {
			this.titleTable.setTransform(true);
			this.titleTable.setScale(.5f);
			// Setting the origin at the centre of the preferred size makes the scale grow from the
			// middle of the title.
			this.titleTable.setOrigin(this.titleTable.getPrefWidth() / 2f, this.titleTable.getPrefHeight() / 2f);
			// The title tweens from 0.5 to 1.2 over 0.15s, then settles to 1.0 between 0.15s and
			// 0.3s.
			Tween scale = Tween.to(this.titleTable, 2, 0.15f).target(1.2f);
			GameHolder.game.getTweenManager().add(scale);
			scale = Tween.to(this.titleTable, 2, 0.15f).delay(0.15f).target(1.0f);
			GameHolder.game.getTweenManager().add(scale);
		}

		// Sums quantities over the non-null drops. A null collection, or drops that are all zero,
		// gives 0, which leads to the no-rewards label.
		int dropTotal = 0;
		if (rewards != null) {
			for (RewardDrop drop : rewards) {
				if (drop != null) { dropTotal += drop.quantity; }
			}
		}

		if (dropTotal == 0) {
			TextLabel label = WidgetFactory.contentLabelSized(AboutLabels.NO_REWARDS, 16);
			this.gridTable.add(label).height(UiHelper.scaleDp(42f)).expandX();
			if (animate) {
				this.gridTable.getColor().a = 0f;
				Tween alpha = Tween.to(this.gridTable, 3, 0.15f).target(1f);
				GameHolder.game.getTweenManager().add(alpha);
			}
		} else if (rewards != null) {
			int ii = 0;
			ShardProgressRow mtRow = null;
			RewardDrop modelTransformer = null;
			for (RewardDrop drop : rewards) {
				if (drop == null) { continue; }
				if (drop.quantity <= 0) { continue; }
				// The grid wraps only when ii is exactly 5, that is before the sixth icon. ii is
				// never reset, and stone drops do not advance it, so later icons stay on the
				// second row.
				if (ii == 5) {
					this.gridTable.row();
				}
				if (RewardDialog.isStoneBelowLimit(this.owner, drop)) {
					this.owner.rewardCount++;
					// A later accepted stone drop replaces an earlier one, so only the last gets a
					// progress row, but rewardCount counts each of them.
					modelTransformer = drop;
					mtRow = new ShardProgressRow(this.owner, skin, "evolve_bar", drop.itemType, drop.quantity, animateMT);
					continue;
				} else {
					RewardIcon icon = new RewardIcon(skin, drop);
					icon.enableInfo(true);
					this.gridTable.add(icon).size(UiHelper.scaleDp(42f)).left();
					if (animate) {
						icon.setTransform(true);
						icon.setOrigin(UiHelper.scaleDp(21f), UiHelper.scaleDp(21f));
						icon.setScale(0f);

						// Each icon starts 0.075s after the one before. For example, the third
						// icon (ii=2) grows to 1.1 from 0.15s to 0.3s, then settles to 1 from 0.3s
						// to 0.45s. The origin of 21dp is half of the 42dp icon.
						Tween grow = Tween.to(icon, 2, 0.15f).delay(ii * 0.075f).target(1.1f);
						GameHolder.game.getTweenManager().add(grow);

						grow = Tween.to(icon, 2, 0.15f).delay(ii * 0.075f + 0.15f).target(1f);
						GameHolder.game.getTweenManager().add(grow);
					}
				}
				ii++;
			}

			if (mtRow != null) {
				this.gridTable.row();
				Table row = new Table();
				RewardIcon icon = new RewardIcon(skin, modelTransformer);
				icon.enableInfo(true);
				row.add(icon).size(UiHelper.scaleDp(42));
				row.add(mtRow)
					.width(UiHelper.percentOfWidth(45f))
					.height(UiHelper.scaleDp(20))
					.padTop(UiHelper.scaleDp(5))
					.left();
				// The shard row spans as many columns as icons were placed in the grid.
				this.gridTable.add(row).colspan(ii);
			}
		}
	}

	@Override
	public float getPrefWidth() {
		// Keeps the panel at least 250dp wide, even when it holds few rewards.
		float minWidth = UiHelper.scaleDp(250f);
		return Math.max(super.getPrefWidth(), minWidth);
	}
}
