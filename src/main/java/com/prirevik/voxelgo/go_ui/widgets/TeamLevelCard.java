/*
 * Scroll-list card for one guild level entry: an item icon, the name, a level line with the
 * team-level icon, a stat reading against its maximum, and an upgrade button under a duration
 * label. The constructor lays out placeholder text, and setData later fills the labels from a
 * GuildInfo. Both the upgrade button and the card itself get listeners built with this card.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.combat.FeatureFlags;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.ArtifactType;
import com.prirevik.voxelgo.network.messages.GuildInfo;

public final class TeamLevelCard extends ScrollRowPanel {
	private ItemIcon itemIcon;
	private Label nameLabel;
	private Label statLabel;
	private Label levelLabel;
	private Label costLabel;
	private Label descriptionLabel;
	/**
	 * Package-private; null until setData is first called.
	 */
	GuildInfo data;

	public TeamLevelCard(AtlasSkin uiContext, int slotIndex) {
		super(uiContext, slotIndex, false);
		// Shows the ARCANE_CODEX artifact until setData supplies the entry's item type.
		this.itemIcon = new ItemIcon(uiContext, ArtifactType.ARCANE_CODEX);
		nameLabel = WidgetFactory.wrappedHeadingLabel(" ", 8);
		statLabel = WidgetFactory.contentLabel(" ");
		levelLabel = WidgetFactory.contentLabel(" ");
		costLabel = WidgetFactory.contentLabel(" ");
		descriptionLabel = WidgetFactory.contentLabel(" ");

		Image levelIcon = new Image(uiContext.getDrawable("common/common/icon_team_level"));
		Table infoTable = new Table();
		infoTable.add(nameLabel).colspan(2).expandX().fillX();
		infoTable.row();
		// The level icon is a square one and a half times the level label's preferred height.
		infoTable.add(levelIcon).size(levelLabel.getPrefHeight() * 1.5f);
		infoTable.add(levelLabel).expandX().left().padLeft(UiHelper.scaleDp(3));
		infoTable.row();
		infoTable.add(statLabel).expandX().left().colspan(2);

		Button upgrade = WidgetFactory.blueButton(uiContext, AboutLabels.upgrade);
		upgrade.addListener(new GuardedClickListener(this));
		Table upgradeTab = new Table();
		upgradeTab.add(costLabel).expandX();
		upgradeTab.row();
		upgradeTab.add(upgrade).expandX().fillX().minWidth(UiHelper.percentOfWidth(20)).padTop(UiHelper.scaleDp(5));

		Table rootTable = new Table();
		rootTable.padLeft(UiHelper.scaleDp(8)).padRight(UiHelper.scaleDp(12)).padTop(UiHelper.scaleDp(4)).padBottom(UiHelper.scaleDp(4));
		rootTable.add(itemIcon).size(UiHelper.percentOfWidth(17));
		rootTable.add(infoTable).expand().fill().padLeft(UiHelper.scaleDp(5));
		// The upgrade column stretches to the row's height, with the duration label stacked above
		// the button.
		rootTable.add(upgradeTab).expandY().fillY();
		this.add(rootTable);
		this.setTouchable(Touchable.enabled);
		this.addListener(new NullSafeClickListener(this));
	}

	public final void setData(GuildInfo levelInfo) {
		data = levelInfo;
		nameLabel.setText(data.definition.name);
		itemIcon.setItem(data.definition.itemType);
		levelLabel.setText(UiHelper.formatCompactInt(data.level));
		// The stat line passes the current value, the maximum from FeatureFlags.getMaxValue and
		// the color name soft_blue to statValueFormat.
		statLabel.setText(AboutLabels.statValueFormat.format(UiHelper.formatCompactInt(data.value), UiHelper.formatCompactInt(FeatureFlags.getMaxValue(levelInfo)), "soft_blue"));
		descriptionLabel.setText(data.description);
		// costLabel holds the entry's duration, formatted by LocalizedStrings.formatDuration into
		// durationFormat.
		costLabel.setText(AboutLabels.durationFormat.format(LocalizedStrings.formatDuration(data.duration)));
	}

}
