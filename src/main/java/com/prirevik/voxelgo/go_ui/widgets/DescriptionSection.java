/*
 * Shows an item detail panel whose description is always the same localized text,
 * AboutLabels.itemDescription, whatever the item type.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.network.messages.ItemType;

/**
 * Item detail panel that shows a fixed description text.
 */
public final class DescriptionSection extends ItemDetailPanel {

	public DescriptionSection(AtlasSkin context, ItemType itemType, boolean canLoad) {
		super(context, itemType, canLoad);
	}

	@Override
	protected void addDescription() {
		TextLabel description = new TextLabel(AboutLabels.itemDescription, this.descriptionFont, com.prirevik.voxelgo.GameHolder.game.getFontProvider());
		// Wrapping lets the text break inside the cell, which expand and fill stretch over the
		// whole description table.
		description.setWrap(true);
		descriptionTable.add(description).expand().fill().left();
	}

}
