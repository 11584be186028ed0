/*
 * Item detail panel for REEL items, chosen by ItemDetailPanel.create, that keeps the default name,
 * requirement and price rows but swaps in a wrapping description.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.ItemType;

import com.prirevik.voxelgo.GameHolder;

public final class ReelInfoPanel extends ItemDetailPanel {
    public ReelInfoPanel(AtlasSkin skin, ItemType item, boolean closeOnTap) {
        super(skin, item, closeOnTap);
    }

    /**
     * Wrapping lets a long description break across lines inside the description cell, which the
     * label fills.
     */
    @Override
    protected final void addDescription() {
        TextLabel descriptionLabel = new TextLabel(LocalizedStrings.getItemDescription(this.item), this.descriptionFont, GameHolder.game.getFontProvider());
        descriptionLabel.setWrap(true);
        this.descriptionTable.add(descriptionLabel).expand().fill().left();
    }
}
