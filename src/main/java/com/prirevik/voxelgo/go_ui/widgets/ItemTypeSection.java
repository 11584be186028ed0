/*
 * Shows an item detail panel whose description is the localized text for the unit type the item
 * belongs to, and which shows no requirements.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.ItemType;

public final class ItemTypeSection extends ItemDetailPanel {

	public ItemTypeSection(AtlasSkin context, ItemType itemType, boolean canLoad) {
		super(context, itemType, canLoad);
	}

	@Override
	protected void addRequirements() {

	}

	@Override
	protected void addDescription() {
		// Maps the item to its unit type through ItemStats, then looks up that unit's localized
		// description.
		CharacterType type = ItemStats.getUnitTypeOfItem(item);
		String unitDescript = LocalizedStrings.getUnitDescription(type);
		TextLabel description = new TextLabel(unitDescript, this.descriptionFont, com.prirevik.voxelgo.GameHolder.game.getFontProvider());
		description.setWrap(true);
		descriptionTable.add(description).expand().fill().left();
	}

}
