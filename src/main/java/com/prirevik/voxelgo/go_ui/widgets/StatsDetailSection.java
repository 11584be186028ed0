/*
 * Shows an item detail panel with the item's localized description in soft blue, followed by one
 * row per nonzero stat. Each stat row is formatted as a percent, negative or positive line by the
 * rules in the loop.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.ItemType;

public final class StatsDetailSection extends ItemDetailPanel {

	public StatsDetailSection(AtlasSkin context, ItemType itemType, boolean canLoad) {
		super(context, itemType, canLoad);
	}

	@Override
	protected void addDescription() {
		TextLabel description = WidgetFactory.contentLabelColored(LocalizedStrings.getItemDescription(item), 12, "soft_blue");
		description.setWrap(true);
		descriptionTable.add(description).expand().fill().left().padBottom(UiHelper.scaleDp(5f));
		descriptionTable.row();

		// Only stats for which isDisplayable returns false and whose value for this item is
		// nonzero get a row.
		ItemStat[] stats = ItemStat.getValues();
		for (ItemStat stat : stats) {
			if (!stat.isDisplayable()) {
				float value = ItemStats.getValue(item, stat);
				if (value != 0) {
					// Percent is checked before sign, so a negative percent stat still uses the
					// percent format. Values are truncated to int: 0.155 becomes 15 as a percent,
					// and -3.7 becomes -3.
					if (stat.isPercentStat()) {
						descriptionTable.add(new TextLabel(AboutLabels.percentStatFormat.format(LocalizedStrings.getStatName(stat), (int) (value * 100)), descriptionFont, com.prirevik.voxelgo.GameHolder.game.getFontProvider())).left().expand();
					} else if (value < 0) {
						descriptionTable.add(new TextLabel(AboutLabels.negativeStatFormat.format(LocalizedStrings.getStatName(stat), (int) value), descriptionFont, com.prirevik.voxelgo.GameHolder.game.getFontProvider())).left().expand();
					} else {
						descriptionTable.add(new TextLabel(AboutLabels.positiveStatFormat.format(LocalizedStrings.getStatName(stat), (int) value), descriptionFont, com.prirevik.voxelgo.GameHolder.game.getFontProvider())).left().expand();
					}
					descriptionTable.row();
				}
			}
		}
	}

}
